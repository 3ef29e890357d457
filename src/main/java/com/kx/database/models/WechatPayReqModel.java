/*
 * Wraps a JsonObject and reads seven payment request values from it as strings on each call; the
 * empty constructor leaves object null, so accessors throw until it is set.
 */
package com.kx.database.models;

import com.google.gson.JsonObject;

public class WechatPayReqModel extends BaseModel {

    public JsonObject object;

    public WechatPayReqModel() {

    }
    public WechatPayReqModel(JsonObject object) {
        this.object = object;
    }

    /**
     * JSON keys are all lowercase, such as appid and noncestr, while method names are camel case.
     */
    public String appId() {
        return object.get("appid").getAsString();
    }

    public String nonceStr() {
        return object.get("noncestr").getAsString();
    }

    /**
     * Named packageValue because package is a Java keyword; it reads the key package.
     */
    public String packageValue() {
        return object.get("package").getAsString();
    }

    public String partnerId() {
        return object.get("partnerid").getAsString();
    }

    public String prepayId() {
        return object.get("prepayid").getAsString();
    }

    public String sign() {
        return object.get("sign").getAsString();
    }

    public String timeStamp() {
        return object.get("timestamp").getAsString();
    }
}
