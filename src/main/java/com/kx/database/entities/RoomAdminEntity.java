/*
 * Links an account to a room serial with a role code; updated is set at creation.
 */
package com.kx.database.entities;

public class RoomAdminEntity {
    public int id;
    public int serial;
    public int account;
    public int role;
    public long updated = System.currentTimeMillis();
}
