/*
 * Shows one gift-combo bubble with the sender's avatar and nickname, the gift name and icon and a
 * running count, sliding it in on new counts and out after a quiet spell. mStatus tracks the
 * state: 0 hidden, 1 shown or sliding in, 2 sliding out. setCount adds to the total, pulses the
 * number and slides the item in. A 100 ms timer, run on the UI thread, then counts mTicTok down
 * and calls out() at zero. When the slide-out ends the item is free again, its total is cleared
 * and the OnFreeListener learns which uid and gid finished; the timer exists only while attached.
 */
package com.kx.virgin.ui.component.bubble;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kx.common.tool.ToolsHelper;
import com.kx.virgin.R;
import com.kx.virgin.ui.AppFont;
import com.kx.virgin.ui.drawables.AppDrawable;

import com.bumptech.glide.Glide;

import java.util.Timer;
import java.util.TimerTask;

public class ComboItem extends RelativeLayout implements Animation.AnimationListener {

    /**
     * interface
     */
    public interface OnFreeListener {

        /**
         * 事件
         */
        void free(int uid, int gid);

    }

    /**
     * class item
     */
    public static class ItemEntity {
        public String icon;
        public int gid;
        public int count;
        public String gift;
        public int uid;
        public String avatar;
        public String nickname;
        public int anonymous;
    }

    /**
     * View
     */
    public LinearLayout mBound;
    public TextView mCount;
    public ImageView mAvatar;
    public TextView mNickname;
    public TextView mGiftName;
    public ImageView mGiftIcon;


    /**
     * Animate
     */
    public Animation mAnimIn;
    public Animation mAnimOut;
    public ObjectAnimator mScaleX;
    public ObjectAnimator mScaleY;
    public AnimatorSet mAnimSet;

    /**
     * Param
     */
    public Context mContext;
    /**
     * in() and out() set this before starting their animation, so onAnimationEnd can tell which
     * slide ended.
     */
    public int mStatus = 0;
    public int mAnonymous;
    public Timer mTimer;
    public TimerTask mTimerTask;
    /**
     * Milliseconds left before a shown item slides out; each timer tick takes 100 off.
     */
    public int mTicTok = 1500;
    /**
     * Sum of counts since the item last went free; setCount with 1 and then 5 shows 6.
     */
    public int mTotal = 0;
    /**
     * Loaded into mTicTok by every setCount and again after each slide-out.
     */
    public int mCounter = 3000;
    /**
     * False from setCount until the slide-out ends; getFree lets a caller pick an idle item.
     */
    public boolean mFree = true;
    public int mUid;
    public int mGid;

    /**
     * Listener
     */
    public OnFreeListener mListener;

    public ComboItem(Context context) {
        super(context);
        init(context);
    }

    public ComboItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ComboItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ComboItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * mStatus is set before clearAnimation, so if cancelling a running slide triggers
     * onAnimationEnd, the handler already sees the new state.
     */
    private void in() {
        mStatus = 1;
        clearAnimation();
        startAnimation(mAnimIn);
    }

    private void out() {
        mStatus = 2;
        clearAnimation();
        startAnimation(mAnimOut);
    }

    private void init(Context context) {

        mContext = context;

        LayoutInflater.from(mContext).inflate(R.layout.layout_giving_bubble_item, this);

        mBound = findViewById(R.id.bound);
        GradientDrawable drawable = AppDrawable.gradient(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{Color.parseColor("#80000000"), Color.parseColor("#50000000"), Color.TRANSPARENT}, ToolsHelper.dip2px(30f));
        mBound.setBackground(drawable);
        mAvatar = findViewById(R.id.avatar);
        mNickname = findViewById(R.id.nickname);

        mGiftName = findViewById(R.id.gift_name);
        mGiftIcon = findViewById(R.id.gift_icon);

        //-- 送出个数套件
        mCount = findViewById(R.id.count);
        mCount.setTypeface(AppFont.font(mContext));

        // 画笔
        Paint paint = mCount.getPaint();
        // Net effect: glyphs filled in #ffbb33 with a 5px glow of the same colour, since the later
        // setStyle and setColor calls replace the earlier ones.
        paint.setShadowLayer(5f, 0f, 0f, Color.parseColor("#ffbb33"));
        paint.setColor(Color.parseColor("#000000"));
        paint.setStrokeWidth(2f);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#ffbb33"));
        mCount.getPaint().set(paint);
        mCount.invalidate();

        // 动画
        mScaleX = ObjectAnimator.ofFloat(mCount, "scaleX", 1f, 1.5f, 1f);
        mScaleY = ObjectAnimator.ofFloat(mCount, "scaleY", 1f, 1.5f, 1f);
        mScaleX.setDuration(300);
        mScaleY.setDuration(300);
        mAnimSet = new AnimatorSet();
        mAnimSet.play(mScaleX).with(mScaleY);

        // 默认效果
        setAnimation(R.anim.left_slide_in, R.anim.left_slide_out);

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Only the end of a slide-out matters; the in-slide also reports here but leaves status 1
        // untouched.
        if (mStatus == 2) {
            mStatus = 0;
            mFree = true;
            mTicTok = mCounter;
            if (mListener != null) {
                mListener.free(mUid, mGid);
            }
            // Zeroed so the next setCount starts a new sum.
            mTotal = 0;
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAttachedToWindow() {

        super.onAttachedToWindow();

        // 计时器
        mTimer = new Timer();
        // Each tick is handed to the UI thread, where out() may start the view animation.
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                post(new Runnable() {
                    @Override
                    public void run() {
                        // Only a shown item counts down: from 3000 it takes 30 ticks to reach 0
                        // and the 31st calls out(), so an item with no new counts stays about 3.1
                        // s.
                        if (mStatus == 1) {
                            if (mTicTok > 0) {
                                mTicTok -= 100;
                            } else {
                                out();
                            }
                        }
                    }
                });
            }
        };
        // First tick at once, then every 100 ms, matching the 100 taken off mTicTok per tick.
        mTimer.schedule(mTimerTask, 0, 100);

        //-- 以隐藏状态开始
        out();

    }

    @Override
    public void onDetachedFromWindow() {

        // Every attach creates a new Timer, so it is cancelled here; a java.util.Timer left
        // running would keep its thread posting ticks.
        super.onDetachedFromWindow();

        // 清理
        if (null != mTimer) {
            mTimer.cancel();
        }
        mTimer = null;
        if (null != mTimerTask) {
            mTimerTask.cancel();
        }
        mTimerTask = null;

    }

    public boolean getFree() {
        return mFree;
    }

    public int getUid() {
        return mUid;
    }

    public int getGid() {
        return mGid;
    }

    /**
     * Both slides keep their end state through fillAfter, so after out the item stays where the
     * slide-out left it; this view listens to both and onAnimationEnd tells them apart by mStatus.
     */
    public void setAnimation(int in, int out) {

        if (null != mAnimIn) {
            mAnimIn.cancel();
            mAnimIn = null;
        }
        mAnimIn = AnimationUtils.loadAnimation(mContext, in);
        mAnimIn.setFillAfter(true);
        mAnimIn.setAnimationListener(this);

        if (null != mAnimOut) {
            mAnimOut.cancel();
            mAnimOut = null;
        }
        mAnimOut = AnimationUtils.loadAnimation(mContext, out);
        mAnimOut.setFillAfter(true);
        mAnimOut.setAnimationListener(this);

    }


    /**
     * 匿名模式
     */
    public ComboItem setAnonymous(int anonymous) {
        // Read when setAvatar and setNickname run, so set it before them in the chain.
        mAnonymous = anonymous;
        return this;
    }

    public ComboItem setAvatar(String url) {
        // In anonymous mode the given url is ignored and a fixed address is loaded instead, with
        // the default avatar as placeholder and error image.
        Glide.with(mContext).load(mAnonymous == 1 ? "http://localhost" : url).error(R.mipmap.icon_default_avatar).placeholder(R.mipmap.icon_default_avatar).circleCrop().into(mAvatar);
        return this;
    }

    public ComboItem setNickname(String nickname) {
        // Anonymous mode shows a fixed label instead of the nickname.
        mNickname.setText(mAnonymous == 1 ? "神秘人" : nickname);
        return this;
    }

    public ComboItem setGiftName(String name) {
        mGiftName.setText("送出" + name);
        return this;
    }

    public ComboItem setGiftIcon(String url) {
        Glide.with(mContext).load(url).error(R.mipmap.icon_gift).placeholder(R.mipmap.icon_gift).circleCrop().into(mGiftIcon);
        return this;
    }

    public ComboItem setCount(int uid, int gid, int count) {
        mUid = uid;
        mGid = gid;
        mTotal += count;
        mCount.setText("" + mTotal);
        // Cancelling first restarts the pulse even if one is still running.
        mAnimSet.cancel();
        mAnimSet.start();
        mFree = false;
        // A hidden item, or one sliding out (status 2), slides in; either way, and for a shown
        // one, the timer is reset.
        if (mStatus != 1) in();
        // After in() the status is always 1, so every setCount resets the countdown to mCounter.
        if (mStatus == 1) mTicTok = mCounter;
        return this;
    }

    public void setOnFreeListener(OnFreeListener listener) {
        // Only the first listener is kept; later calls are ignored.
        if (mListener == null) {
            mListener = listener;
        }
    }

}
