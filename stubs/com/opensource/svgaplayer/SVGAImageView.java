// Stand-in for the SVGA player library (not served by any registry): plays a decoded item for one timed pass of its movie's frames at its frame rate per loop (0 loops: without end) and draws a plain ring in its place.
package com.opensource.svgaplayer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private int mLoops = 0;
    private boolean mClearsAfterStop = true;
    private boolean mClearsAfterDetached = true;
    private SVGACallback mCallback;
    private SVGAVideoEntity mVideoItem;
    private SVGADynamicEntity mDynamicItem;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mTick = this::step;
    private boolean mAnimating;
    private int mPassesLeft;
    private int mFrame = 0;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SVGAImageView(Context context) {
        this(context, null);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(6f);
        mPaint.setColor(Color.parseColor("#FFB300"));
    }

    public void setLoops(int loops) {
        mLoops = loops;
    }

    public void setClearsAfterStop(boolean clear) {
        mClearsAfterStop = clear;
    }

    public boolean getClearsAfterStop() {
        return mClearsAfterStop;
    }

    public void setClearsAfterDetached(boolean clear) {
        mClearsAfterDetached = clear;
    }

    public void setCallback(SVGACallback callback) {
        mCallback = callback;
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        setVideoItem(videoItem, new SVGADynamicEntity());
    }

    public void setVideoItem(SVGAVideoEntity videoItem, SVGADynamicEntity dynamicItem) {
        mVideoItem = videoItem;
        mDynamicItem = dynamicItem;
        mFrame = 0;
        invalidate();
    }

    public boolean isAnimating() {
        return mAnimating;
    }

    public void startAnimation() {
        play(0);
    }

    public void stepToFrame(int frame, boolean andPlay) {
        halt();
        mFrame = Math.max(0, Math.min(frame, frames() - 1));
        if (andPlay) play(mFrame);
        invalidate();
    }

    public void stopAnimation(boolean clear) {
        halt();
        if (clear) clear();
    }

    private void play(int from) {
        halt();
        if (mVideoItem == null) return;
        mAnimating = true;
        mFrame = from;
        mPassesLeft = mLoops;
        mHandler.post(mTick);
    }

    private void step() {
        invalidate();
        if (mCallback != null) mCallback.onStep(mFrame, (mFrame + 1) / (double) frames());
        if (mFrame < frames() - 1) {
            mFrame++;
        } else if (mPassesLeft > 0 && --mPassesLeft == 0) {
            mAnimating = false;
            if (mClearsAfterStop) clear();
            if (mCallback != null) mCallback.onFinished();
            return;
        } else {
            mFrame = 0;
            if (mCallback != null) mCallback.onRepeat();
        }
        mHandler.postDelayed(mTick, 1000 / mVideoItem.mFps);
    }

    private int frames() {
        return mVideoItem == null ? 0 : mVideoItem.mFrames;
    }

    private void halt() {
        mHandler.removeCallbacks(mTick);
        mAnimating = false;
    }

    private void clear() {
        mVideoItem = null;
        mDynamicItem = null;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation(mClearsAfterDetached);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mVideoItem == null) return;
        float r = Math.min(getWidth(), getHeight()) / 2f - mPaint.getStrokeWidth();
        if (r <= 0) return;
        // Draws a ring that grows with the frame instead of the animation, and unlike the library,
        // never draws the dynamic entity's images or texts.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r * (mFrame + 1) / Math.max(frames(), 1), mPaint);
    }
}
