/*
 * Holds one red packet event: token, category, serial, sender and optional receiver accounts,
 * count and patterns. parse pulls these from a Gson JsonObject in which from and to are nested
 * objects, and only their account number is kept.
 */
package com.kx.database.models;

import com.google.gson.JsonObject;

public class RedPacketModel extends BaseModel {

    public int token;

    public int category;

    public int serial;

    public int from;

    /**
     * Zero here can mean either an explicit account 0 or that the parsed JSON held no receiver
     * object.
     */
    public int to;

    public int count;

    public int patterns;

    public RedPacketModel() {

    }

    public RedPacketModel(JsonObject object) {
        parse(object);
    }

    public int getCategory() {
        return category;
    }

    public int getCount() {
        return count;
    }

    public int getFrom() {
        return from;
    }

    public int getPatterns() {
        return patterns;
    }

    public int getSerial() {
        return serial;
    }

    public int getTo() {
        return to;
    }

    public int getToken() {
        return token;
    }

    /**
     * Required keys are token, category, serial, from, count and patterns; a missing one throws,
     * leaving fields assigned before it already changed. For example,
     * {"token":1,"category":2,"serial":3,"from":{"account":7},"count":5,"patterns":0} gives from 7
     * and to 0.
     */
    public void parse(JsonObject object) {
        this.token = object.get("token").getAsInt();
        this.category = object.get("category").getAsInt();
        this.serial = object.get("serial").getAsInt();
        // from must be an object holding account; a bare number here makes getAsJsonObject throw
        // IllegalStateException.
        this.from = object.get("from").getAsJsonObject().get("account").getAsInt();
        // "to" is only read when it is present and an object
        if(object.has("to") && object.get("to").isJsonObject()) {
            // When "to" is absent or not an object, the previous value stays, which is zero for a
            // new instance.
            this.to = object.get("to").getAsJsonObject().get("account").getAsInt();
        }
        this.count = object.get("count").getAsInt();
        this.patterns = object.get("patterns").getAsInt();
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public void setPatterns(int patterns) {
        this.patterns = patterns;
    }

    public void setSerial(int serial) {
        this.serial = serial;
    }

    public void setTo(int to) {
        this.to = to;
    }

    public void setToken(int token) {
        this.token = token;
    }
}
