/*
 * Holds one recharge offer, its coin amount, bonus, price, description and tag, filled either from
 * a Gson JsonObject or through setters. The JSON keys match the field names.
 */
package com.kx.database.models;

import com.google.gson.JsonObject;

public class RechargeBundleModel extends BaseModel {

    public int bonus;
    public int coins;
    public int price;
    public String desc;
    public String tag;

    public RechargeBundleModel() {

    }

    public RechargeBundleModel(JsonObject object) {
        parse(object);
    }

    public int getBonus() {
        return bonus;
    }

    public int getCoins() {
        return coins;
    }

    public String getDesc() {
        return desc;
    }

    public int getPrice() {
        return price;
    }

    public String getTag() {
        return tag;
    }

    /**
     * Keys are read in the order coins, price, bonus, desc, tag; each is required, and a missing
     * one throws after the earlier fields are assigned, so an object lacking bonus leaves coins
     * and price updated but bonus, desc and tag untouched.
     */
    public void parse(JsonObject object) {
        // getAsInt also accepts numeric strings such as "30"; the value must fit in an int.
        this.coins = object.get("coins").getAsInt();
        this.price = object.get("price").getAsInt();
        this.bonus = object.get("bonus").getAsInt();
        this.desc = object.get("desc").getAsString();
        this.tag = object.get("tag").getAsString();
    }

    public void setBonus(int bonus) {
        this.bonus = bonus;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
