/*
 * Wraps a response JsonObject and reads respCode, respDesc and respTime as strings on each call.
 * The empty constructor leaves object null, so the accessors throw until it is assigned.
 */
package com.kx.database.models;

import com.google.gson.JsonObject;

public class SandPayModel extends BaseModel {
    public JsonObject object;

    public SandPayModel() {

    }

    public SandPayModel(JsonObject object) {
        this.object = object;
    }

    public String respCode() {
        return object.get("respCode").getAsString();
    }

    public String respDesc() {
        return object.get("respDesc").getAsString();
    }

    public String respTime() {
        return object.get("respTime").getAsString();
    }
}
