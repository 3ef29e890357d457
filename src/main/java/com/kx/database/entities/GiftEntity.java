/*
 * Holds one gift's price, sort key, category, display assets, banner value and quantity; updated
 * is set at creation.
 */
package com.kx.database.entities;

public class GiftEntity {
    public int id;
    public int price;
    public int sort;
    public String category;
    public String name;
    public String gif;
    public String icon;
    public String effect;
    public String tailored;
    public long updated = System.currentTimeMillis();
    public int banner;
    public int quantity = 0;
}
