/*
 * Plays one RTMP live stream into a TXCloudVideoView and lays itself out as one of three tiles in
 * its parent. init inflates the tile layout and builds one TXLivePlayer per tile, whose play
 * listener hides the spinner and shows the name on the first video frame, and shows the music bar
 * on the first audio frame. play, switchUrl and stop drive that player and the account field, and
 * an empty account marks the tile as free to its container. setPosition needs the tile to already
 * hold RelativeLayout params from its parent.
 */
package com.kx.virgin.ui.component.studio;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kx.common.tool.ToolsHelper;
import com.kx.virgin.R;
import com.kx.virgin.ui.component.MusicBar;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class Television extends RelativeLayout {
    /**
     * One player per tile, created in init and reused for every play, switchUrl and stop.
     */
    public TXLivePlayer mTXLivePlayer;

    public TXCloudVideoView mVideoView;
    public Context mContext;

    /**
     * Null before the first play and empty after stop; either way the container treats the tile as
     * free.
     */
    public String mAccount;
    /**
     * Slot index 0 to 2, written only by setPosition.
     */
    public int mPosition;

    public TextView mName;
    public MusicBar mBar;
    public ProgressBar mProgress;
    public StringBuilder mLogBuilder;

    public Television(Context context) {
        super(context);
        this.init(context);
    }

    public Television(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
    }

    public Television(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init(context);
    }

    public Television(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        // Inflated with attachToRoot true, so sketch is this view and the child views are found
        // inside it.
        View sketch = LayoutInflater.from(this.mContext).inflate(R.layout.layout_tv_unit, this, true);
        this.mVideoView = sketch.findViewById(R.id.screen);
        this.mBar = sketch.findViewById(R.id.music_bar);
        this.mName = sketch.findViewById(R.id.title);
        this.mProgress = sketch.findViewById(R.id.progress);
        TXLivePlayConfig config = new TXLivePlayConfig();
        // Minimum and maximum cache time are both 1, so automatic adjustment is held at a single
        // value.
        config.setAutoAdjustCacheTime(true);
        config.setMinAutoAdjustCacheTime(1f);
        config.setMaxAutoAdjustCacheTime(1f);
        // A dropped connection is retried up to 10 times at an interval of 6 before the player
        // gives up.
        config.setConnectRetryCount(10);
        config.setConnectRetryInterval(6);
        this.mTXLivePlayer = new TXLivePlayer(this.mContext);
        this.mTXLivePlayer.setPlayerView(this.mVideoView);
        this.mTXLivePlayer.setConfig(config);
        this.mTXLivePlayer.setRenderMode(1);
        this.mTXLivePlayer.setRenderRotation(0);
        this.mTXLivePlayer.setMute(false);
        this.mTXLivePlayer.setVolume(100);
        this.mTXLivePlayer.setPlayListener(new ITXLivePlayListener() {
            @Override
            public void onPlayEvent(int event, Bundle bundle) {
                switch (event) {
                // The first video frame means the picture is up: the name appears and the loading
                // spinner goes away.
                case TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME:
                    mName.setVisibility(VISIBLE);
                    if (mProgress.getVisibility() == VISIBLE) {
                        mProgress.setVisibility(GONE);
                    }
                    break;
                // The bar is only raised from INVISIBLE, the state that play and stop leave it in.
                case TXLiveConstants.PLAY_EVT_RCV_FIRST_AUDIO_FRAME:
                    if (mBar.getVisibility() == INVISIBLE) {
                        mBar.setVisibility(VISIBLE);
                    }
                    break;
                }
            }

            @Override
            public void onNetStatus(Bundle status) {
            }
        });
    }

    public String getAccount() {
        return this.mAccount;
    }

    public int getPosition() {
        return this.mPosition;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Playback is stopped when the tile leaves the window so the stream does not keep running
        // for a tile no longer shown.
        if (this.mTXLivePlayer.isPlaying()) {
            this.mTXLivePlayer.stopPlay(true);
        }
    }

    /**
     * Name and bar stay hidden and the spinner shows until the listener sees the first frames; the
     * stream address is the base url, a slash, then the account.
     */
    public void play(String url, String account, String nickName) {
        this.mAccount = account;
        this.mName.setText(nickName);
        this.mName.setVisibility(GONE);
        this.mBar.setVisibility(INVISIBLE);
        this.mProgress.setVisibility(VISIBLE);
        this.mTXLivePlayer.startLivePlay(url + "/" + account, TXLivePlayer.PLAY_TYPE_LIVE_RTMP);
    }

    public Television setPosition(int position) {
        this.mPosition = position;
        // The cast holds because the parent is a RelativeLayout; the params are edited in place
        // and reapplied at the end so the parent lays the tile out again.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.getLayoutParams();
        switch (position) {
        // Slot 0 fills the parent at the lowest z, so the two small tiles draw on top of it.
        case 0:
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params.bottomMargin = 0;
            this.setTranslationZ(1f);
            this.mName.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
            break;
        case 1:
            params.width = ToolsHelper.dip2px(106);
            params.height = ToolsHelper.dip2px(80);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // A bottom margin equal to its own height stacks slot 1 directly above slot 2: with
            // 80dp tiles, slot 2 covers the bottom 80dp of the right edge and slot 1 the 80dp
            // above it.
            params.bottomMargin = params.height;
            this.setTranslationZ(2f);
            this.mName.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
            break;
        case 2:
            params.width = ToolsHelper.dip2px(106);
            params.height = ToolsHelper.dip2px(80);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // Slot 2 sits in the bottom-right corner with the highest z.
            this.setTranslationZ(3f);
            this.mName.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
            break;
        }
        // Any other position leaves the params as they were but still stores the position and
        // reapplies them.
        this.setLayoutParams(params);
        return this;
    }

    public void setVolume(int volume) {
        this.mTXLivePlayer.setVolume(volume);
    }

    public void stop() {
        // Cleared rather than nulled, so the container sees the tile as free and TextUtils.equals
        // no longer matches the old account.
        this.mAccount = "";
        this.mName.setVisibility(GONE);
        this.mProgress.setVisibility(GONE);
        this.mBar.setVisibility(INVISIBLE);
        this.mTXLivePlayer.stopPlay(true);
    }

    public void switchUrl(String url) {
        // The spinner returns until the first frame of the new stream hides it again; the account
        // from the last play is kept.
        this.mProgress.setVisibility(VISIBLE);
        this.mTXLivePlayer.stopPlay(true);
        this.mTXLivePlayer.startLivePlay(url + "/" + this.mAccount, TXLivePlayer.PLAY_TYPE_LIVE_RTMP);
    }
}
