/*
 * Holds one emoji record: owner account, alias, matcher text, category, image url and bitmap, with
 * updated set at creation.
 */
package com.kx.database.entities;

public class EmojiEntity {
    public int id;
    public int account;
    public String alias;
    public String matcher;
    public String category;
    public String url;
    public String bitmap;
    public long updated = System.currentTimeMillis();
}
