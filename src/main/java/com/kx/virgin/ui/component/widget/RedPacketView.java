/*
 * Shows a red-packet animation from an asset file with a count strip along its bottom edge, and
 * stays visible only while that count is above zero.
 */
package com.kx.virgin.ui.component.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kx.virgin.ui.component.animation.ClipAnimation;
import com.kx.virgin.ui.drawables.AppDrawable;

import java.net.MalformedURLException;

public class RedPacketView extends RelativeLayout {
    public TextView mTextView;
    /**
     * Every constructor declares MalformedURLException because init does.
     */
    public RedPacketView(Context context) throws MalformedURLException {
        super(context);
        init(context);
    }

    public RedPacketView(Context context, AttributeSet attrs) throws MalformedURLException {
        super(context,attrs);
        init(context);
    }

    public RedPacketView(Context context, AttributeSet attrs, int defStyleAttr) throws MalformedURLException {
        super(context,attrs,defStyleAttr);
        init(context);
    }

    public RedPacketView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) throws MalformedURLException {
        super(context,attrs,defStyleAttr,defStyleRes);
        init(context);
    }

    private void init(Context context) throws MalformedURLException {
        // The animation is added first, so the text view added later draws over it.
        ClipAnimation animation = new ClipAnimation(context);
        animation.assets("red_packet_guide.svga");
        this.addView(animation);

        mTextView = new TextView(context);
        LayoutParams layoutParamsTextView = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // The text spans the full width and is pinned to the bottom.
        layoutParamsTextView.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        mTextView.setLayoutParams(layoutParamsTextView);
        mTextView.setGravity(Gravity.CENTER);
        mTextView.setTextSize(8f);
        mTextView.setText("0");
        mTextView.setTextColor(Color.parseColor("#CC0000"));
        mTextView.setBackground(AppDrawable.gradient(Color.parseColor("#FFA500"),12));
        this.addView(mTextView);

        // The view starts hidden, since a count of 0 hides it.
        this.setCount(0);
    }

    /**
     * The text is updated for any value, but zero and negative counts hide the view.
     */
    public void setCount(int count){
        mTextView.setText(""+count);
        this.setVisibility(count > 0?View.VISIBLE:View.GONE);
    }

}
