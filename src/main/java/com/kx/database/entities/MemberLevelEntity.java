/*
 * Holds one member level: its number, name, role code, icon and effect.
 */
package com.kx.database.entities;

public class MemberLevelEntity {
    public int id;
    public int level;
    public String name;
    public int role;
    public String icon;
    public String effect;
}
