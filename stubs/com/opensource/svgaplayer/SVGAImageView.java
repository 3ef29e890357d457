// Stand-in for the SVGA player library (not served by any registry): plays a decoded item for one timed pass per loop and draws a plain ring in its place.
package com.opensource.svgaplayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    static final int FRAMES = 20;
    static final long PASS_MS = 1000;

    private int mLoops = 0;
    private boolean mClearsAfterStop = true;
    private boolean mClearsAfterDetached = true;
    private SVGACallback mCallback;
    private SVGAVideoEntity mVideoItem;
    private SVGADynamicEntity mDynamicItem;
    private ValueAnimator mAnimator;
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
        return mAnimator != null;
    }

    public void startAnimation() {
        play(0);
    }

    public void stepToFrame(int frame, boolean andPlay) {
        halt();
        mFrame = Math.max(0, Math.min(frame, FRAMES - 1));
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
        ValueAnimator animator = ValueAnimator.ofInt(from, FRAMES - 1);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(PASS_MS * (FRAMES - 1 - from) / (FRAMES - 1));
        animator.setRepeatCount(mLoops > 0 ? mLoops - 1 : ValueAnimator.INFINITE);
        animator.addUpdateListener(a -> {
            mFrame = (int) a.getAnimatedValue();
            invalidate();
            if (mCallback != null) mCallback.onStep(mFrame, (mFrame + 1) / (double) FRAMES);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator a) {
                if (mCallback != null) mCallback.onRepeat();
            }

            @Override
            public void onAnimationEnd(Animator a) {
                mAnimator = null;
                if (mClearsAfterStop) clear();
                if (mCallback != null) mCallback.onFinished();
            }
        });
        mAnimator = animator;
        animator.start();
    }

    private void halt() {
        ValueAnimator animator = mAnimator;
        mAnimator = null;
        if (animator != null) {
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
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
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r * (mFrame + 1) / FRAMES, mPaint);
    }
}
