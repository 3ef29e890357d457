/*
 * Holds a banner's name, thumb and link; updated is set to the creation time.
 */
package com.kx.database.entities;

public class BannerEntity {
    public int id;
    public String name;
    public String thumb;
    public String link;
    public long updated = System.currentTimeMillis();
}
