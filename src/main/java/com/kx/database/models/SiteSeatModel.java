/*
 * Holds one seat: account, index, and camera and mic values, read from a Gson JsonObject or set
 * directly.
 */
package com.kx.database.models;

import com.google.gson.JsonObject;

public class SiteSeatModel extends BaseModel {

    public int account;
    public int index;
    public int camera;
    public int mic;

    public SiteSeatModel() {

    }

    /**
     * All four keys are required and must be ints; unlike the other models there is no parse
     * method, so JSON can fill an instance only at construction.
     */
    public SiteSeatModel(JsonObject object) {
        this.account = object.get("account").getAsInt();
        this.index = object.get("index").getAsInt();
        this.camera = object.get("camera").getAsInt();
        this.mic = object.get("mic").getAsInt();
    }

    public int getAccount() {
        return account;
    }

    public int getCamera() {
        return camera;
    }

    public int getIndex() {
        return index;
    }

    public int getMic() {
        return mic;
    }

    public void setAccount(int account) {
        this.account = account;
    }

    public void setCamera(int camera) {
        this.camera = camera;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setMic(int mic) {
        this.mic = mic;
    }
}
