/*
 * Collects mixed values under string keys through chained put calls, then converts them to an
 * Android Bundle, as Router does for intent extras, or to a Gson JsonObject. The getters read the
 * same map.
 */
package com.kx.common;

import android.os.Bundle;

import com.google.gson.JsonObject;

import java.util.HashMap;

public class AppMeta {

    public HashMap<String, Object> mData = new HashMap<>();

    /**
     * Only String, Integer, Float, Boolean and Character values are copied; a Long, Double, nested
     * object or null value is dropped without notice.
     */
    public Bundle bundle() {
        Bundle bundle = new Bundle();
        for (String item : mData.keySet()) {
            Object object = mData.get(item);
            if (object instanceof String) {
                bundle.putString(item, (String) mData.get(item));
            }
            if (object instanceof Integer) {
                bundle.putInt(item, (Integer) mData.get(item));
            }
            if (object instanceof Float) {
                bundle.putFloat(item, (Float) mData.get(item));
            }
            if (object instanceof Boolean) {
                bundle.putBoolean(item, (Boolean) mData.get(item));
            }
            if (object instanceof Character) {
                bundle.putChar(item, (Character) mData.get(item));
            }
        }
        return bundle;
    }

    public Boolean getBoolean(String key) {
        // parseBoolean is true only for "true" in any case, so a stored "yes" or 1 reads false.
        return Boolean.parseBoolean(getString(key));
    }

    public int getInt(String key) {
        return Integer.parseInt(getString(key));
    }

    public String getString(String key) {
        // A missing key throws NullPointerException here, and getInt and getBoolean inherit this;
        // getInt also throws NumberFormatException on non-numeric text.
        return mData.get(key).toString();
    }

    public Object getValue(String key) {
        return mData.get(key);
    }

    public HashMap<String, Object> map() {
        return this.mData;
    }

    public AppMeta put(String key, Object value) {
        mData.put(key, value);
        return this;
    }

    /**
     * Any Number is accepted here, so a Long or Double survives toJson even though bundle drops
     * it.
     */
    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        for (String item : mData.keySet()) {
            Object object = mData.get(item);
            if (object instanceof String) {
                json.addProperty(item, (String) mData.get(item));
            }

            if (object instanceof Number) {
                json.addProperty(item, (Number) mData.get(item));
            }

            if (object instanceof Boolean) {
                json.addProperty(item, (Boolean) mData.get(item));
            }

            if (object instanceof Character) {
                json.addProperty(item, (Character) mData.get(item));
            }
        }
        return json;
    }
}
