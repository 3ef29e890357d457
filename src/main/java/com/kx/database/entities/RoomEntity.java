/*
 * Holds one room's serial, name, text fields, thumb, media and member list.
 */
package com.kx.database.entities;

import java.util.List;

public class RoomEntity {
    public int id;
    public int serial;
    public String name;
    /**
     * Text fields start empty rather than null, while member stays null until assigned.
     */
    public String greetings = "";
    public String intro = "";
    public String notice = "";
    public String thumb = "";
    public List<UserEntity> member;
    public long updated = System.currentTimeMillis();
    public String media = "";
}
