/*
 * Builds one vertical tab with a static icon, a hidden SVGA animation view of the same size, and a
 * title below them. select swaps the icon for the animation and plays it once from the first
 * frame, and deselecting swaps them back. setAssets decodes the animation from assets in the
 * background. When decoding finishes, the item selects itself if its index is 0.
 */
package com.kx.virgin.ui.component.navigate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.kx.common.tool.ToolsHelper;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.net.MalformedURLException;

public class NavigationTabItem extends LinearLayout {
    public Context mContext;

    /**
     * Position of this tab in its bar. It is read by the decode callback and by the bar's click
     * handler.
     */
    public int mIndex = 0;

    public SVGAParser mParser;
    public ImageView mIcon;
    public SVGAImageView mAnimaView;
    public TextView mTitle;

    public NavigationTabItem(Context context) throws MalformedURLException {
        super(context);
        init(context);
    }

    public NavigationTabItem(Context context, AttributeSet attrs) throws MalformedURLException {
        super(context, attrs);
        init(context);
    }

    public NavigationTabItem(Context context, AttributeSet attrs, int defStyle) throws MalformedURLException {
        super(context, attrs, defStyle);
        init(context);
    }

    public NavigationTabItem(Context context, AttributeSet attrs, int defStyle, int defRes) throws MalformedURLException {
        super(context, attrs, defStyle, defRes);
        init(context);
    }

    private void init(Context context) throws MalformedURLException {
        this.setOrientation(VERTICAL);
        this.setGravity(Gravity.CENTER_HORIZONTAL);

        // The icon and the animation view share these params, so both are 24x32 dp. The 10 top
        // margin is in raw pixels.
        LayoutParams params = new LayoutParams(
                ToolsHelper.dip2px(24),
                ToolsHelper.dip2px(32)
        );
        params.setMargins( 0,10,0,0);


        mIcon = new ImageView(context);
        mIcon.setLayoutParams(params);
        addView(mIcon);

        mAnimaView = new SVGAImageView(context);
        mAnimaView.setLayoutParams(params);
        mAnimaView.setVisibility(GONE);
        // A single loop means the selection animation plays once and then stops.
        mAnimaView.setLoops(1);
        addView(mAnimaView);

        mTitle = new TextView(context);
        mTitle.setGravity(Gravity.CENTER);

        mTitle.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
        addView(mTitle);


        mParser = new SVGAParser(context);
    }

    public int getIndex() {
        return mIndex;
    }

    public NavigationTabItem setAssets(String path) {
        // Decoding is asynchronous, so the video item and the initial selection are applied only
        // in onComplete. The error callback does nothing, and the static icon stays visible.
        mParser.decodeFromAssets(path,new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NonNull SVGAVideoEntity videoItem) {
                mAnimaView.setVideoItem(videoItem);
                select(mIndex==0);
            }

            @Override
            public void onError() {

            }
        },null);
        return this;
    }

    public NavigationTabItem setIcon(int icon) {
        mIcon.setImageResource(icon);
        return this;
    }

    public NavigationTabItem setIndex(int i) {
        mIndex = i;
        return this;
    }


    public NavigationTabItem setTitle(String str) {
        mTitle.setText(str);
        return this;
    }

    /**
     * Selecting rewinds to frame 0 before starting, so every selection replays the animation from
     * the beginning. Deselecting stops it using the view's own clear-after-stop setting and shows
     * the icon again.
     */
    public NavigationTabItem select(boolean select) {
        if (select) {
            mIcon.setVisibility(GONE);
            mAnimaView.setVisibility(VISIBLE);
            mAnimaView.stepToFrame(0,true);
            mAnimaView.startAnimation();

        } else {
            mIcon.setVisibility(VISIBLE);
            mAnimaView.stopAnimation(mAnimaView.getClearsAfterStop());
            mAnimaView.setVisibility(GONE);
        }
        return this;
    }
}
