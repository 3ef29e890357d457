/*
 * Turns a BannerModel into its JSON text and back, with an empty string standing for a null banner
 * in both directions.
 */
package com.kx.database.converter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.kx.database.models.BannerModel;

public class BannerConverter {

    public static String bannerToString(BannerModel b) {
        if (b == null) return "";
        return b.toJson();
    }

    public static BannerModel stringToBanner(String strJson) {
        if (strJson.equalsIgnoreCase("")) return null;
        return new BannerModel(new Gson().fromJson(strJson, JsonObject.class));
    }
}
