// Stand-in for the SVGA player library (not served by any registry): images and texts put in place of an animation's keyed parts.
package com.opensource.svgaplayer;

import android.graphics.Bitmap;
import android.text.TextPaint;

import java.util.HashMap;

public class SVGADynamicEntity {
    final HashMap<String, Bitmap> mImages = new HashMap<>();
    final HashMap<String, String> mTexts = new HashMap<>();
    final HashMap<String, TextPaint> mTextPaints = new HashMap<>();

    public void setDynamicImage(Bitmap bitmap, String forKey) {
        mImages.put(forKey, bitmap);
    }

    public void setDynamicText(String text, TextPaint textPaint, String forKey) {
        mTexts.put(forKey, text);
        mTextPaints.put(forKey, textPaint);
    }
}
