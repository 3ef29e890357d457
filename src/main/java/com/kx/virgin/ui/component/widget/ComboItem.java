/*
 * Shows one gift-combo bubble with avatar, sender name, gift and a running count. The bubble
 * slides in when counts arrive and slides out after a quiet spell. mStatus drives the life cycle:
 * 0 is idle, 1 is shown or sliding in, and 2 is sliding out. setCount moves it to 1 through in(),
 * the 100 ms timer started on attach counts mTicTok down and calls out(), and the end of the
 * slide-out returns it to 0. At that point the item marks itself free, clears its total and calls
 * OnFreeListener.free with its uid and gid, so the owner can reuse it.
 */
package com.kx.virgin.ui.component.widget;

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

/**
 * Listens to its own slide animations; only the end of a slide-out changes any state.
 */
public class ComboItem extends RelativeLayout implements Animation.AnimationListener {
    public Context mContext;
    public LinearLayout mBound;
    public ImageView mAvatar,mGiftIcon;
    public TextView mNickname,mGiftName,mCount;
    public Animation mAnimIn,mAnimOut;
    public AnimatorSet mAnimSet;
    public ObjectAnimator mScaleX,mScaleY;
    /**
     * Read by the timer tick and by setCount to decide whether to count down, slide in or just
     * reset the countdown.
     */
    public int mStatus = 0;

    /**
     * The uid/gid pair stays set after the item is freed, so getUid and getGid still return the
     * last pair while idle; mAnonymous equal to 1 hides the sender in setAvatar and setNickname.
     */
    public int mUid,mGid,mAnonymous;

    public OnFreeListener mListener;

    public ComboItem(Context context) {
        super(context);
        init(context);
    }

    public ComboItem(Context context, AttributeSet attrs) {
        super(context,attrs);
        init(context);
    }

    public ComboItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context,attrs,defStyleAttr);
        init(context);
    }

    public ComboItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context,attrs,defStyleAttr,defStyleRes);
        init(context);
    }


    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The slide-in also ends here, with status 1, and needs no action; only a finished
        // slide-out frees the item.
        if(mStatus == 2){
            mStatus = 0;
            mFree = true;
            mTicTok = mCounter;
            // reset before notifying, the listener may reuse this item right away
            mTotal = 0;
            if(mListener != null){
                mListener.free(mUid,mGid);
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The timer ticks every 100 ms and hands each tick to the UI thread, where out() may start
        // the animation, so while shown (status 1) the item leaves after about mCounter ms with no
        // new count.
        mTimer = new Timer();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                post(new Runnable() {
                    @Override
                    public void run() {
                        if(mStatus == 1){
                            if(mTicTok > 0){
                                mTicTok = mTicTok - 100;
                            }else{
                                out();
                            }
                        }
                    }
                });
            }
        };
        mTimer.schedule(mTimerTask,0,100);
        // Starting the slide-out on attach puts status at 2, so the item ends hidden through
        // fill-after and returns to idle once that animation ends.
        out();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Both are cancelled and cleared, so a later attach builds a fresh timer and task.
        if(mTimer != null){
            mTimer.cancel();
        }
        mTimer = null;

        if(mTimerTask != null){
            mTimerTask.cancel();
        }
        mTimerTask = null;
    }


    private void init(Context context){
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.layout_giving_bubble_item,this);
        mBound = findViewById(R.id.bound);
        GradientDrawable gd = AppDrawable.gradient(GradientDrawable.Orientation.LEFT_RIGHT,new int[]{Color.parseColor("#FF000000"),Color.parseColor("#80000000")}, ToolsHelper.dip2px(30));
        mBound.setBackground(gd);

        mAvatar = findViewById(R.id.avatar);
        mNickname = findViewById(R.id.nickname);
        mGiftName = findViewById(R.id.gift_name);
        mGiftIcon = findViewById(R.id.gift_icon);
        mCount = findViewById(R.id.count);
        mCount.setTypeface(AppFont.font(mContext));

        // Only the last style and colour take effect, so the count is drawn filled in the shadow
        // colour with a glow of radius 5.
        Paint paint=  mCount.getPaint();
        paint.setShadowLayer(5f,0,0, Color.parseColor("#ffbb33"));
        paint.setColor(Color.parseColor("#000000"));
        paint.setStrokeWidth(2f);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#ffbb33"));
        mCount.getPaint().set(paint);
        mCount.invalidate();

        // Each pulse grows the count to 1.5 times its size and back within 300 ms, with the X and
        // Y scales played together.
        mScaleX = ObjectAnimator.ofFloat(mCount,"scaleX",1,1.5f,1);
        mScaleY = ObjectAnimator.ofFloat(mCount,"scaleY",1,1.5f,1);

        mScaleX.setDuration(300);
        mScaleY.setDuration(300);

        mAnimSet = new AnimatorSet();
        mAnimSet.play(mScaleX).with(mScaleY);


        // These are the default slides; callers can replace them through setAnimation.
        setAnimation(R.anim.left_slide_in,R.anim.left_slide_out);
    }

    /**
     * mFree is false from setCount until the slide-out ends.
     */
    public boolean mFree = true;
    /**
     * Milliseconds left before the slide-out; counted down only in status 1 and reset to mCounter
     * on each count and on freeing.
     */
    public int mTicTok = 1500;
    public ComboItem setAvatar(String avatar){
        // setAnonymous must run before this method and before setNickname, since both read
        // mAnonymous; an anonymous sender's avatar is replaced by a fixed URL, and the default
        // avatar serves as placeholder and error image.
        Glide.with(mContext).load(mAnonymous == 1?"http://localhost":avatar).error(R.mipmap.icon_default_avatar).placeholder(R.mipmap.icon_default_avatar).circleCrop().into(mAvatar);
        return this;
    }

    public ComboItem setAnonymous(int anonymous){
        mAnonymous = anonymous;
        return this;
    }

    public ComboItem setNickname(String nickname){
        mNickname.setText(mAnonymous == 1?"神秘人":nickname);
        return this;
    }

    public ComboItem setGiftName(String giftName){
        // The gift name is shown behind fixed prefix text.
        mGiftName.setText("送出"+giftName);
        return this;
    }

    public ComboItem setGiftIcon(String icon){
        Glide.with(mContext).load(icon).error(R.mipmap.icon_gift).placeholder(R.mipmap.icon_gift).circleCrop().into(mGiftIcon);
        return this;
    }

    public boolean getFree(){
        return mFree;
    }

    public int mTotal = 0;
    public ComboItem setCount(int uid,int gid,int count){
        mUid = uid;
        mGid = gid;
        // Counts add up while the item stays in use; mTotal returns to 0 only when the item is freed,
        // so 3 then 2 shows 5.
        mTotal = mTotal + count;
        mCount.setText(""+mTotal);
        // Cancelling first restarts the pulse from scale 1 even when a count arrives mid-pulse.
        mAnimSet.cancel();
        mAnimSet.start();
        mFree = false;
        // An idle item, or one sliding out (status 2), slides back in; then, as for a shown one,
        // its countdown is reset.
        if(mStatus != 1){
            in();
        }
        if(mStatus == 1){
            mTicTok = mCounter;
        }
        return this;
    }

    public Timer mTimer;
    public TimerTask mTimerTask;

    /**
     * clearAnimation drops any slide-out in progress, so the slide-in starts from its own first
     * frame.
     */
    private void in(){
        mStatus = 1;
        clearAnimation();
        startAnimation(mAnimIn);
    }

    /**
     * With 3000, a shown item counts down for 30 ticks of 100 ms, and the next tick calls out(),
     * so it leaves about 3.1 s after its last count.
     */
    public int mCounter = 3000;
    /**
     * The status is set before the animation starts, so that onAnimationEnd recognises the
     * slide-out.
     */
    private void out(){
        mStatus = 2;
        clearAnimation();
        startAnimation(mAnimOut);
    }

    /**
     * Both animations are replaced and the old ones cancelled; fill-after keeps the item at its
     * last frame, so after a slide-out it stays off view until the next slide-in.
     */
    public void setAnimation(int animationIn,int animationOut){
        if(mAnimIn != null){
            mAnimIn.cancel();
            mAnimIn = null;
        }
        mAnimIn = AnimationUtils.loadAnimation(mContext,animationIn);
        mAnimIn.setFillAfter(true);
        mAnimIn.setAnimationListener(this);

        if(mAnimOut != null){
            mAnimOut.cancel();
            mAnimOut = null;
        }
        mAnimOut = AnimationUtils.loadAnimation(mContext,animationOut);
        mAnimOut.setFillAfter(true);
        mAnimOut.setAnimationListener(this);
    }

    public interface OnFreeListener{
        void free(int uid,int gid);
    }

    /**
     * Only the first listener is kept; later calls are ignored.
     */
    public void setOnFreeListener(OnFreeListener listener){
        if(mListener == null){
            mListener = listener;
        }
    }

    public int getUid(){
        return mUid;
    }

    public int getGid(){
        return mGid;
    }

    /**
     * ComboListView keeps one entry per sender and gift pair, holding its running total while the
     * pair waits or is shown.
     */
    public static class ItemEntity{
        public int uid;
        public int gid;
        public String nickname;
        public String avatar;
        public String icon;
        public String gift;
        public int count;
        public int anonymous;
    }
}
