/*
 * Parses a banner from a Gson JsonObject and writes it back as JSON text, using the keys name,
 * thumb and link in both directions. Construct with an object to parse at once, or use the empty
 * constructor and setters.
 */
package com.kx.database.models;

import com.google.gson.JsonObject;

public class BannerModel extends BaseModel {

    public static final int CATEGORY_SYSTEM = 0;

    public static final int CATEGORY_GAME = 1;

    public String name;
    public String thumb;
    public String link;

    public BannerModel() {

    }

    public BannerModel(JsonObject object) {
        parse(object);
    }

    public String getLink() {
        return link;
    }

    public String getName() {
        return name;
    }

    public String getThumb() {
        return thumb;
    }

    /**
     * Each key is required: a missing one makes get return null and the call throws after earlier
     * fields are already assigned, so a failed parse can leave name set but thumb and link
     * unchanged.
     */
    public void parse(JsonObject object) {
        this.name = object.get("name").getAsString();
        this.thumb = object.get("thumb").getAsString();
        this.link = object.get("link").getAsString();
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    /**
     * Output uses the same keys parse reads, so once the text is read back into a JsonObject,
     * parse gives the same three values when none of them is null.
     */
    public String toJson() {
        JsonObject object = new JsonObject();
        object.addProperty("name", name);
        object.addProperty("thumb", thumb);
        object.addProperty("link", link);

        return object.toString();
    }
}
