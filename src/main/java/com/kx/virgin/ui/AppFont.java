/*
 * Caches the app's typeface, creating it from the assets on the first call.
 */
package com.kx.virgin.ui;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The app's typeface, loaded once from the assets.
 */
public class AppFont {
    public static final String ASSET = "fonts/app_font.ttf";
    public static Typeface sFont;

    public static Typeface font(Context context) {
        // Later calls return the cached typeface and ignore the context they are given.
        if (sFont == null) {
            sFont = Typeface.createFromAsset(context.getApplicationContext().getAssets(), ASSET);
        }
        return sFont;
    }
}
