/*
 * Holds a garage item's name, effect and icon, with updated set at creation.
 */
package com.kx.database.entities;

public class GarageEntity {
    public int id;
    public String name;
    public String effect;
    public String icon;
    public long updated = System.currentTimeMillis();
}
