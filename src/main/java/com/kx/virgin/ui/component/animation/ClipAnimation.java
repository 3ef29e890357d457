/*
 * Plays SVGA animations decoded from a url, from a JsonObject that adds text and an image, or from
 * an asset name. mLoading blocks a new load while one is decoding. The parser reports back to
 * onComplete or onError, and both clear mLoading. onComplete builds a fresh dynamic entity on a
 * worker thread, because image loading blocks, and then posts back to the view to set the video
 * and start it. onAttachedToWindow replays the last url and asset that were requested.
 */
package com.kx.virgin.ui.component.animation;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.google.gson.JsonObject;
import com.kx.common.tool.ToolsHelper;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;

import com.opensource.svgaplayer.SVGAVideoEntity;

import java.io.File;
import java.io.FileInputStream;
import java.net.MalformedURLException;
import java.net.URL;

public class ClipAnimation extends BaseAnimation {
    /**
     * The last requested url. It is kept even when the request was ignored, so that reattaching
     * can retry it.
     */
    public String mUrl;
    public String mAssets;
    /**
     * A json object with a "url" and optional "text" and "image" objects that are applied to that
     * url's animation.
     */
    public JsonObject mData;
    public SVGAImageView mView;
    public boolean mLoading = false;
    public ClipAnimation(Context context) throws MalformedURLException {
        super(context);
    }
    public ClipAnimation(Context context,AttributeSet attrs) throws MalformedURLException {
        super(context,attrs);
    }
    public ClipAnimation(Context context,AttributeSet attrs,int defStyleAttr) throws MalformedURLException {
        super(context,attrs,defStyleAttr);
    }
    public ClipAnimation(Context context,AttributeSet attrs,int defStyleAttr,int defStyleRes) throws MalformedURLException {
        super(context,attrs,defStyleAttr,defStyleRes);
    }
    public void assets(String name) {
        mAssets = name;
        // Ignored while mView.isAnimating() is true or a load is running. The name is still stored, so
        // onAttachedToWindow can retry it.
        if (!mView.isAnimating()) {
            if (!mLoading) {
                mLoading = true;
                // Asset plays carry no json, so no text or image is added.
                mData = null;
                mParser.decodeFromAssets(name,ClipAnimation.this,null);
            }
        }
    }
    public void play(String url) {
        mUrl = url;
        if (!mView.isAnimating()) {
            if (!mLoading) {
                mLoading = true;
                // The json's text and image belong to its own url only.
                if (mData != null && !url.equals(mData.get("url").getAsString())) mData = null;
                try {
                    // The cache file is named from the md5 of the url plus ".1", inside the
                    // "cartoon" folder of the external cache directory.
                    String fileName = ToolsHelper.md5(url);
                    // use the cached copy if it was already downloaded
                    File cache = new File(mContext.getExternalCacheDir() + "/cartoon/" + fileName + ".1");
                    if (cache.exists()) {
                        FileInputStream fileInputStream = new FileInputStream(cache);
                        mParser.decodeFromInputStream(fileInputStream, "", this, true, null, "");
                    } else {
                        // The url is not cached, so it is decoded straight from the network. A
                        // malformed url is caught below.
                        mParser.decodeFromURL(new URL(url),this,null);
                    }
                } catch (Exception e) {
                    // A url that cannot be opened ends like a failed decode and frees the next load.
                    onError();
                }
            }
        }
    }
    public void play(JsonObject data) {
        // mData is set before delegating, so the url check in play(String) keeps it because its
        // own url matches.
        mData = data;
        play(mData.get("url").getAsString());
    }
    /**
     * Runs from the BaseAnimation constructor. mView has no field initializer, so the value
     * assigned here survives subclass construction.
     */
    @Override
    public void init(Context context) throws MalformedURLException {
        super.init(context);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
        params.addRule(CENTER_IN_PARENT);
        mView = new SVGAImageView(context);
        mView.setLayoutParams(params);
        // The view clears itself once detached, and onAttachedToWindow restarts playback.
        mView.setClearsAfterDetached(true);
        mView.setClickable(false);
        // Player callbacks such as onFinished come to the empty handlers in BaseAnimation.
        mView.setCallback(this);
        addView(mView);
    }
    @Override public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // When both a url and an asset are stored, the url load starts first and sets mLoading, so
        // the asset call right after it is skipped.
        if (!TextUtils.isEmpty(mUrl)) play(mUrl);
        if (!TextUtils.isEmpty(mAssets)) assets(mAssets);
    }
    @Override
    public void onComplete(SVGAVideoEntity svgaVideoEntity) {
        // mLoading is cleared before the worker thread starts, so a new play can begin decoding
        // while text and images are being prepared.
        mLoading = false;
        final SVGAVideoEntity entity = svgaVideoEntity;
        // A worker thread is used because setImage waits on Glide for the bitmap.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // mData is set only by play(JsonObject) and dropped when another url or an asset
                // loads, so plain url or asset plays add no text or image, not even earlier ones.
                mDynamicEntity = new SVGADynamicEntity();
                if (mData != null) {
                    if (mData.has("text")) {
                        JsonObject jo = mData.get("text").getAsJsonObject();
                        setText(jo);
                    }
                    if (mData.has("image")) {
                        JsonObject jo = mData.get("image").getAsJsonObject();
                        setImage(jo);
                    }
                }
                // Setting the video and starting it must happen on the view's UI thread, so the
                // work is posted there.
                mView.post(new Runnable() {
                    @Override
                    public void run() {
                        mView.setVideoItem(entity,mDynamicEntity);
                        mView.startAnimation();
                    }
                });
            }
        }).start();
    }
    @Override public void onError() {
        // The load is only released here; the request is not retried until another play, assets
        // call or reattach.
        mLoading = false;
    }
}
