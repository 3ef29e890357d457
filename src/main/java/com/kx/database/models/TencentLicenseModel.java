/*
 * Plain holder for an app id, key and url set through setters or the public fields; it has no JSON
 * constructor. Accessors are named AppId while the field is appid.
 */
package com.kx.database.models;

public class TencentLicenseModel extends BaseModel {
    public String appid;
    public String key;
    public String url;

    public String getAppId() {
        return appid;
    }

    public String getKey() {
        return key;
    }

    public String getUrl() {
        return url;
    }

    public void setAppId(String appId) {
        this.appid = appId;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
