/*
 * Holds one user's profile, social counts, coin and point balances, role and status flags, and
 * inherits setFieldValue so any field declared here can be assigned by name.
 */
package com.kx.database.entities;

public class UserEntity extends BaseEntity {
    /**
     * Named role codes; role itself is a plain int and accepts any value.
     */
    public static final int ROLE_ANCHOR = 4;

    public static final int ROLE_MEMBER = 5;

    public int id;
    public int account;
    public String nickname;
    public int gender;
    public String avatar = "";
    public String uuid;
    public String alias;
    public int follows;
    public int fans;
    public int friends;
    public long updated = System.currentTimeMillis();
    public long coins = 0;
    public long points = 0;
    public int role;
    public boolean vip;
    public boolean certified;
    public int admin = -1;
    public int level;
    public boolean robot = false;

    /**
     * level is also public, so these accessors and direct field access reach the same value.
     */
    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
