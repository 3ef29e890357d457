/*
 * Shows queued HTML strings one at a time in a single text line that slides in, holds, and slides
 * out. fill appends to the queue and starts playback only when nothing is showing. mStatus moves
 * from 0 (idle) to 1 (sliding in), then after a 1000 ms hold to 2 (sliding out), and back to 0. At
 * that point the finished string is removed from the queue and the head of the queue plays. Both
 * animations report to the same listener, and mStatus tells them apart.
 */
package com.kx.virgin.ui.component.animation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kx.common.view.HtmlFactory;
import com.kx.virgin.R;
import com.kx.virgin.ui.drawables.AppDrawable;

import java.util.ArrayList;

/**
 * BulletText
 * 可以传递富文本
 */
public class BulletText extends RelativeLayout implements Animation.AnimationListener {
    /**
     * The string on screen. It stays in mMagazine until its slide-out ends.
     */
    public String mCurrent;
    public Animation mAnimIn,mAnimOut;
    public Context mContext;
    /**
     * 0 is idle, 1 is sliding in or holding, and 2 is sliding out.
     */
    public int mStatus = 0;
    public TextView mTextView;
    public HtmlFactory mHtmlFactory;
    /**
     * A first-in, first-out queue. Equal strings are kept as separate entries: after fill("a")
     * twice, removing "a" drops only one entry, so "a" plays twice.
     */
    public ArrayList<String> mMagazine = new ArrayList<>();
    public BulletText(Context context) {
        super(context);
        init(context);
    }
    public BulletText(Context context,AttributeSet attrs) {
        super(context,attrs);
        init(context);
    }
    public BulletText(Context context,AttributeSet attrs,int defStyleAttr) {
        super(context,attrs,defStyleAttr);
        init(context);
    }
    public BulletText(Context context,AttributeSet attrs,int defStyleAttr,int defStyleRes) {
        super(context,attrs,defStyleAttr,defStyleRes);
        init(context);
    }
    /**
     * The status is set before the animation starts so that onAnimationEnd knows which animation
     * finished.
     */
    private void in() {
        mStatus = 1;
        mTextView.clearAnimation();
        mTextView.startAnimation(mAnimIn);
    }
    private void init(Context context) {
        mContext = context;
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
        // The margin is in pixels and keeps the text 88px clear of the right edge.
        params.setMargins(0,0,88,0);
        params.addRule(CENTER_VERTICAL);
        mTextView = new TextView(context);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP,12.0f);
        mTextView.setTextColor(Color.WHITE);
        mTextView.setLayoutParams(params);
        mTextView.setGravity(Gravity.CENTER_VERTICAL);
        addView(mTextView);
        // These default slide animations can be replaced later through setAnimation.
        setAnimation(R.anim.right_slide_in,R.anim.left_slide_out);
        mHtmlFactory = HtmlFactory.build(context).setView(mTextView);
    }
    private void next() {
        // Plays the head of the queue; play itself ignores the call unless the status is idle.
        if (!mMagazine.isEmpty()) play(mMagazine.get(0));
    }
    private void out() {
        mStatus = 2;
        mTextView.clearAnimation();
        mTextView.startAnimation(mAnimOut);
    }
    /**
     * While the status is not idle, the text just stays queued until next() reaches it.
     */
    private void play(String text) {
        if (mStatus == 0) {
            if (getVisibility() == View.GONE) setVisibility(View.VISIBLE);
            mCurrent = text;
            // The background is redrawn on every play: near-opaque black fading to translucent
            // black and then transparent, with a corner radius of 40.
            setBackground(Color.parseColor("#f0000000"),Color.parseColor("#50000000"),40);
            mHtmlFactory.clear().html(mCurrent);
            in();
        }
    }
    private void remove(String text) {
        // List.remove removes only the first equal entry.
        if (!mMagazine.isEmpty()) mMagazine.remove(text);
    }
    /**
     * While another string is showing, this only appends to the queue.
     */
    public void fill(String text) {
        mMagazine.add(text);
        play(text);
    }
    @Override public void onAnimationEnd(Animation animation) {
        // The slide-in has finished. The text holds for 1000 ms before sliding out.
        if (mStatus == 1) {
            postDelayed(new Runnable() {
                @Override public void run() {
                    out();
                }
            },1000);
        } else if (mStatus == 2) {
            // The status returns to 0 before next() so that play accepts the following string.
            mStatus = 0;
            remove(mCurrent);
            next();
        }
    }
    @Override public void onAnimationRepeat(Animation animation) {

    }
    @Override public void onAnimationStart(Animation animation) {

    }
    /**
     * Cancels any previous animations before loading new ones. fillAfter keeps each end state, so
     * the text stays in place after sliding in and stays off-screen after sliding out. The
     * listener wiring drives the whole play cycle.
     */
    public void setAnimation(int animIn,int animOut) {
        if (mAnimIn != null) {
            mAnimIn.cancel();
            mAnimIn = null;
        }
        mAnimIn = AnimationUtils.loadAnimation(mContext,animIn);
        // A decelerate factor of 5 makes the slide-in stop sharply near its end.
        mAnimIn.setInterpolator(new DecelerateInterpolator(5));
        mAnimIn.setFillAfter(true);
        mAnimIn.setAnimationListener(this);
        if (mAnimOut != null) {
            mAnimOut.cancel();
            mAnimOut = null;
        }
        mAnimOut = AnimationUtils.loadAnimation(mContext,animOut);
        mAnimOut.setFillAfter(true);
        mAnimOut.setAnimationListener(this);
    }
    /**
     * Returns this so calls can be chained. The 24px left padding keeps text off the gradient's
     * rounded start.
     */
    public BulletText setBackground(int color0,int color1,int radius) {
        GradientDrawable gradientDrawable = AppDrawable.gradient(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{color0,color1,Color.TRANSPARENT},radius);
        mTextView.setPadding(24,0,0,0);
        mTextView.setBackground(gradientDrawable);
        return BulletText.this;
    }
}
