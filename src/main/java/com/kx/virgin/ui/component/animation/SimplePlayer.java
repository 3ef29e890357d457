/*
 * Plays SVGA animations one after another from a queue of URLs, inside a full-size, centred
 * SVGAImageView. addListAndPlay queues a URL and tries to start it. play decodes it from a cached
 * file named by the URL's MD5 when one exists, otherwise from the network, and the parser reports
 * back through onComplete or onError. onComplete starts the animation; when it ends, onFinished,
 * like onError, drops the queue head through next and plays the following entry. mLoading and the
 * view's animating state together keep a single decode or playback running at a time.
 */
package com.kx.virgin.ui.component.animation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.kx.common.tool.ToolsHelper;
import com.opensource.svgaplayer.SVGAImageView;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.io.File;
import java.io.FileInputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public class SimplePlayer extends RelativeLayout implements SVGAParser.ParseCompletion, SVGACallback {

    public Context mContext;

    public SVGAImageView mView;

    public SVGAParser mParser;

    /**
     * Pending URLs; the head is the one loading or playing, and next() removes it once it ends.
     */
    public final ArrayList<String> mPlayList = new ArrayList<>();

    /**
     * True from the start of a decode until onComplete or onError, covering the gap before the
     * view starts animating.
     */
    public boolean mLoading = false;

    private void play(String url) {
        // Plays only when no file is loading and mView.isAnimating() is false; otherwise the url stays
        // queued and next() picks it up after the current one finishes.
        if (null != url && !mView.isAnimating() && !mLoading) {

            // 启用
            mLoading = true;

            // 尝试播放
            try {

                //-- 获取文件名
                String key = ToolsHelper.md5(url);
                // Cache path: for a url whose MD5 key is k, the file is the external cache dir
                // plus /cartoon/k.1; if it exists it is decoded instead of downloading.
                File file = new File(mContext.getExternalCacheDir() + "/cartoon/" + key + ".1");
                if (file.exists()) {
                    mParser.decodeFromInputStream(new FileInputStream(file), "", this, true, null, null);
                } else {
                    mParser.decodeFromURL(new URL(url), this, null);
                }

            } catch (Exception e) {
                // A url that cannot be opened ends like a failed decode, so the queue goes on.
                onError();
            }

        }
    }

    public SimplePlayer(Context context) throws MalformedURLException {
        super(context);
        init(context);
    }

    public SimplePlayer(Context context, AttributeSet attrs) throws MalformedURLException {
        super(context, attrs);
        init(context);
    }

    public SimplePlayer(Context context, AttributeSet attrs, int defStyleAttr) throws MalformedURLException {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public SimplePlayer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) throws MalformedURLException {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) throws MalformedURLException {

        //-- 保存上下文
        mContext = context;

        //-- 创建动画视图
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(CENTER_IN_PARENT);
        mView = new SVGAImageView(mContext);
        mView.setLayoutParams(params);
        // One loop per item, so onFinished fires after a single pass and advances the queue;
        // clearing after stop blanks the view between items.
        mView.setLoops(1);
        mView.setClearsAfterStop(true);
        mView.setClickable(false);
        mView.setCallback(this);

        //-- 创建SVGA解析类
        mParser = new SVGAParser(context);

        //-- 添加对象
        addView(mView);

    }

    /**
     * Assumes the head is the item that just finished or failed; the list must not be empty here,
     * since remove(0) throws on an empty ArrayList.
     */
    private void next() {
        mPlayList.remove(0);
        if (!mPlayList.isEmpty()) {
            play(mPlayList.get(0));
        }
    }

    /**
     * A url already queued is not added twice, but play is still tried; while something loads or
     * plays, the call does nothing and the url waits its turn.
     */
    public void addListAndPlay(String url) {
        if (!mPlayList.contains(url)) {
            mPlayList.add(url);
        }
        play(url);
    }

    @Override
    public void onFinished() {
        next();
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onRepeat() {

    }

    @Override
    public void onStep(int i, double v) {

    }

    @Override
    public void onError() {
        // Clearing mLoading before next() lets play accept the following url.
        mLoading = false;
        next();
    }

    @Override
    public void onComplete(SVGAVideoEntity videoItem) {
        // From here isAnimating() takes over from mLoading in blocking play until onFinished.
        mLoading = false;
        mView.setVideoItem(videoItem);
        mView.startAnimation();
    }

}
