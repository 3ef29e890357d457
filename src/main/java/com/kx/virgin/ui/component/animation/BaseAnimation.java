/*
 * Serves as a RelativeLayout base for SVGA animation views. init creates a parser and an
 * SVGADynamicEntity. setImage and setText read a JsonObject and register a bitmap or styled text
 * on that entity under the object's "tag" key, so a subclass can pair it with a decoded video. The
 * parse-completion and player callbacks are empty here, and subclasses override the ones they
 * need. getBitmap blocks on Glide, so image setup is meant to run off the main thread, as
 * ClipAnimation does from a worker thread.
 */
package com.kx.virgin.ui.component.animation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.google.gson.JsonObject;
import com.kx.common.tool.ToolsHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.FutureTarget;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import kotlin.jvm.internal.Intrinsics;

import java.net.MalformedURLException;
import java.util.concurrent.ExecutionException;

public class BaseAnimation extends RelativeLayout implements SVGAParser.ParseCompletion, SVGACallback {
    public SVGAParser       mParser;
    public Context        mContext;
    public SVGADynamicEntity mDynamicEntity;
    public BaseAnimation(Context context) throws MalformedURLException {
        super(context);
        init(context);
    }
    public BaseAnimation(Context context,AttributeSet attrs) throws MalformedURLException {
        super(context,attrs);
        init(context);
    }
    public BaseAnimation(Context context,AttributeSet attrs,int defStyleAttr) throws MalformedURLException {
        super(context,attrs,defStyleAttr);
        init(context);
    }
    public BaseAnimation(Context context,AttributeSet attrs,int defStyleAttr,int defStyleRes) throws MalformedURLException {
        super(context,attrs,defStyleAttr,defStyleRes);
        init(context);
    }
    /**
     * Asks Glide for a bitmap sized width by height and blocks on get() until it arrives. When
     * cornerRadius is above 0, the bitmap is cut into a circle. Returns null when the wait is
     * interrupted or the load fails.
     */
    public Bitmap getBitmap(Context context,String url,int width,int height,int cornerRadius) {
        try {
            RequestBuilder<Bitmap> imageLoader = Glide.with(context).asBitmap().load(url);
            FutureTarget<Bitmap> target = imageLoader.submit(width,height);
            Bitmap bitmap = target.get();
            int cw = bitmap.getWidth();
            int ch = bitmap.getHeight();
            Bitmap _bitmap = Bitmap.createBitmap(bitmap,0,0,cw,ch);
            // A radius of 0 or less returns the bitmap as Glide delivered it.
            if (cornerRadius > 0) _bitmap = toRoundBitmap(_bitmap,width,height,cornerRadius);
            return _bitmap;
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Scales the source to w by h, then draws a filled circle of radius cornerRadius centred on
     * the output. The SRC_IN mode then keeps source pixels only inside that circle. For example,
     * 100x100 with radius 50 gives a full round image, while radius 20 gives a 40px disc in the
     * middle with the rest transparent.
     */
    public Bitmap toRoundBitmap(Bitmap bitmap,int w,int h,int cornerRadius) {
        Bitmap _bitmap = Bitmap.createScaledBitmap(bitmap,w,h,true);
        Bitmap output = Bitmap.createBitmap(w,h,Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The centre uses integer division, so a width of 101 centres at 50.
        canvas.drawCircle(w / 2,h / 2,cornerRadius,paint);
        // reset clears the anti-alias flag too, so only the transfer mode applies to the bitmap
        // draw.
        paint.reset();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(_bitmap,0,0,paint);
        return output;
    }
    /**
     * This runs from every constructor, so a subclass override runs before that subclass's own
     * field initializers.
     */
    public void init(Context context) throws MalformedURLException {
        mContext = context;
        mParser = new SVGAParser(context);
        mDynamicEntity = new SVGADynamicEntity();
    }
    @Override public void onError() {

    }
    @Override public void onStep(int i,double v) {

    }
    @Override public void onRepeat() {

    }
    @Override public void onPause() {

    }
    /**
     * Loads the image described by the json and registers it on the dynamic entity under its tag.
     */
    public void setImage(JsonObject image) {
        try {
            SVGADynamicEntity dynamicEntity = mDynamicEntity;
            // "url", "width", "height" and "tag" are required, and "radius" defaults to 0. A
            // missing key makes get() return null, and the exception from the next call is
            // swallowed, so no image is registered.
            Bitmap bitmap = getBitmap(mContext,image.get("url").getAsString(),image.get("width").getAsInt(),image.get("height").getAsInt(),image.has("radius") ? image.get("radius").getAsInt():0);
            String forKey = image.get("tag").getAsString();
            // throw null raises a NullPointerException, which ends up in the empty catch below.
            if (dynamicEntity == null) throw null;
            // Throws when getBitmap returned null, so a failed load registers nothing.
            Intrinsics.checkNotNullParameter(bitmap,"bitmap");
            Intrinsics.checkNotNullParameter(forKey,"forKey");
            dynamicEntity.setDynamicImage(bitmap,forKey);
        } catch (Exception e) {

        }
    }
    /**
     * Registers the text described by the json on the dynamic entity under its tag.
     */
    public void setText(JsonObject text) {
        try {
            TextPaint paint = new TextPaint();
            // The color defaults to white. A string that parseColor rejects throws, and the text
            // is skipped.
            paint.setColor(Color.parseColor(text.has("color") ? text.get("color").getAsString():"#FFFFFF"));
            // The size defaults to 14 and passes through ToolsHelper.dip2px before it becomes the
            // paint's text size.
            paint.setTextSize(ToolsHelper.dip2px(text.has("size") ? text.get("size").getAsInt():14));
            SVGADynamicEntity dynamicEntity = mDynamicEntity;
            // "content" and "tag" are required. Without them the exception is swallowed and
            // nothing is registered.
            String content = text.get("content").getAsString();
            String forKey = text.get("tag").getAsString();
            if (dynamicEntity == null) throw null;
            Intrinsics.checkNotNullParameter(content,"text");
            Intrinsics.checkNotNullParameter(paint,"textPaint");
            Intrinsics.checkNotNullParameter(forKey,"forKey");
            dynamicEntity.setDynamicText(content,paint,forKey);
        } catch (Exception e) {

        }
    }
    @Override public void onFinished() {

    }
    @Override public void onComplete(SVGAVideoEntity v) {

    }
}
