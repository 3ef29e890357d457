/*
 * Hosts three Television tiles stacked in one RelativeLayout and routes stream commands to them by
 * account. A tile whose account is null or empty is free: onAir fills the first free tile, while
 * offAir and setMic stop the tile showing a given account, which frees it again. Once attached,
 * mTvs is kept in position order, so mTvs.get(i) is the tile at position i, and onClick keeps that
 * order when it swaps a small tile into the full-size slot. Tapping the tile already at position 0
 * reports its account to the listener instead.
 */
package com.kx.virgin.ui.component.studio;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.kx.common.tool.ToolsHelper;

import java.util.ArrayList;
import java.util.Collections;

public class DispatchView extends RelativeLayout implements View.OnClickListener {
    /**
     * Tiles in position order; after attach, index i holds the tile whose position is i.
     */
    public ArrayList<Television> mTvs = new ArrayList<>();
    public Context mContext;
    public OnSelectedListener mSelectedListener;

    public DispatchView(Context context) {
        super(context);
        this.init(context);
    }

    public DispatchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
    }

    public DispatchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init(context);
    }

    public DispatchView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        // Three tiles are made, matching the three layouts Television.setPosition handles;
        // onAttachedToWindow and onClick rely on indices 0 to 2 existing.
        for (int i = 0; i < 3; i++) {
            Television tv = new Television(context);
            this.mTvs.add(tv);
            this.addView(tv);
        }
        this.mTvs.get(0).setOnClickListener(this);
        this.mTvs.get(1).setOnClickListener(this);
        this.mTvs.get(2).setOnClickListener(this);
    }

    public void offAir(String account) {
        for (int i = 0; i < this.mTvs.size(); i++) {
            // TextUtils.equals treats two nulls as equal, so a null account matches a tile that
            // has never played; only the first match is stopped.
            if (TextUtils.equals(this.mTvs.get(i).getAccount(), account)) {
                this.mTvs.get(i).stop();
                break;
            }
        }
    }

    /**
     * Only the first tile with a null or empty account gets the stream; if all three are busy the
     * call does nothing.
     */
    public void onAir(int screen, String url, String account, String nickName) {
        for (int i = 0; i < this.mTvs.size(); i++) {
            if (TextUtils.isEmpty(this.mTvs.get(i).getAccount())) {
                this.mTvs.get(i).play(url, account, nickName);
                break;
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Height is three quarters of the screen width, a 4:3 frame; a 1080-pixel-wide screen
        // gives 810. Layout params are present here because the view was added to a parent before
        // attaching.
        this.getLayoutParams().height = (ToolsHelper.getScreenWidth(this.getContext()) * 3) / 4;
        for (int i = 0; i < this.mTvs.size(); i++) {
            // Positions are assigned only after attach, when each tile has the RelativeLayout
            // params that setPosition edits.
            this.mTvs.get(i).setPosition(i);
        }
    }

    @Override
    public void onClick(View v) {
        Television tv = (Television) v;
        // Taps on free tiles are ignored.
        if (!TextUtils.isEmpty(tv.getAccount())) {
            int position = tv.getPosition();
            // Trace: tapping the tile at position 2 gives the current full-size tile position 2
            // and the tapped one position 0, then swaps list indices 0 and 2 so the list order
            // matches the positions again.
            if (position > 0) {
                this.mTvs.get(0).setPosition(position);
                tv.setPosition(0);
                Collections.swap(this.mTvs, 0, position);
            } else if (this.mSelectedListener != null) {
                this.mSelectedListener.selected(tv.getAccount());
            }
        }
    }

    public void setMic(String account) {
        for (int i = 0; i < this.mTvs.size(); i++) {
            if (TextUtils.equals(this.mTvs.get(i).getAccount(), account)) {
                this.mTvs.get(i).stop();
                break;
            }
        }
    }

    /**
     * Once a non-null listener is set, later calls are ignored.
     */
    public void setOnSelectedListener(OnSelectedListener listener) {
        if (this.mSelectedListener == null) {
            this.mSelectedListener = listener;
        }
    }

    /**
     * Each busy tile restarts on the new base URL with its own account; free tiles stay free.
     */
    public void switchUrl(String url) {
        for (int i = 0; i < this.mTvs.size(); i++) {
            if (!TextUtils.isEmpty(this.mTvs.get(i).getAccount())) {
                this.mTvs.get(i).switchUrl(url);
            }
        }
    }

    public interface OnSelectedListener {
        void selected(String account);
    }

}
