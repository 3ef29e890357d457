/*
 * Holds one message: sender and receiver ids, type, serial, category, text content and extras
 * string, timestamped at creation.
 */
package com.kx.database.entities;

public class MessageEntity {
    public int id;
    public int type;
    public int serial;
    public int from;
    public int to;
    public int category;
    public long timestamp = System.currentTimeMillis();
    public boolean clickable;
    public String content;
    public String extras;
}
