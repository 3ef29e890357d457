// Stand-in for Tencent's live player SDK (not served by any registry): a player device with no video; it keeps the URL, plays between start and stop and reports the first frames to its listener.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {
    public static final int PLAY_TYPE_LIVE_RTMP = 0;

    private final Handler mMain = new Handler(Looper.getMainLooper());
    private TXCloudVideoView mView;
    private TXLivePlayConfig mConfig;
    private ITXLivePlayListener mListener;
    private int mRenderMode;
    private int mRenderRotation;
    private boolean mMute;
    private int mVolume = 100;
    private String mUrl;
    private boolean mPlaying;
    private int mSession;

    public TXLivePlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
        mView = view;
    }

    public void setConfig(TXLivePlayConfig config) {
        mConfig = config;
    }

    public void setRenderMode(int mode) {
        mRenderMode = mode;
    }

    public void setRenderRotation(int rotation) {
        mRenderRotation = rotation;
    }

    public void setMute(boolean mute) {
        mMute = mute;
    }

    public void setVolume(int volume) {
        mVolume = volume;
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        mListener = listener;
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    /**
     * In this stub nothing connects and no video is shown; it only posts the first video and first
     * audio frame events with empty bundles, unlike the SDK, which reports them once the stream
     * arrives.
     */
    public int startLivePlay(String url, int type) {
        if (TextUtils.isEmpty(url)) return -1;
        mUrl = url;
        mPlaying = true;
        final int session = ++mSession;
        mMain.post(() -> event(session, TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME));
        mMain.post(() -> event(session, TXLiveConstants.PLAY_EVT_RCV_FIRST_AUDIO_FRAME));
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        mPlaying = false;
        mSession++;
        return 0;
    }

    private void event(int session, int event) {
        if (session == mSession && mPlaying && mListener != null) mListener.onPlayEvent(event, new Bundle());
    }
}
