/*
 * Shows a spinning light behind a number built from digit images, plays a sound, and hides itself
 * shortly after the last setNumber call. init starts the endless rotation and keeps the view gone.
 * setNumber restarts the sound, rebuilds the number through HtmlFactory, shows the view and rearms
 * a countdown run by a Timer. mCount is written both by setNumber and by the timer thread, and the
 * timer hides the view by posting to the UI thread.
 */
package com.kx.virgin.ui.component.widget;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.RelativeLayout;

import com.kx.common.view.HtmlFactory;
import com.kx.virgin.R;

import java.util.Timer;
import java.util.TimerTask;

public class PrizeStarView extends RelativeLayout {

    public Context mContext;
    public HtmlFactory mFactory;
    /**
     * mTimer and mTask are non-null only while a countdown runs; mCount holds the milliseconds
     * left.
     */
    public Timer mTimer;
    public TimerTask mTask;
    public int mCount;
    public MediaPlayer mMediaPlayer;

    public PrizeStarView(Context context) {
        super(context);
        init(context);
    }

    public PrizeStarView(Context context, AttributeSet attrs) {
        super(context,attrs);
        init(context);
    }

    public PrizeStarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context,attrs,defStyleAttr);
        init(context);
    }

    public PrizeStarView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context,attrs,defStyleAttr,defStyleRes);
        init(context);
    }

    private void init(Context context){
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.layout_prize_star,this);

        //动画
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360,            //起止角度
                Animation.RELATIVE_TO_SELF, 0.5f,  //x轴的中心点
                Animation.RELATIVE_TO_SELF, 0.5f);

        rotateAnimation.setDuration(3000);                   //设置动画时长
        rotateAnimation.setRepeatCount(Animation.INFINITE);                  //-1代表一直旋转
        rotateAnimation.setInterpolator(new LinearInterpolator());

        findViewById(R.id.light).startAnimation(rotateAnimation);

        // The factory is bound to the number view once; setNumber rebuilds its content.
        mFactory = HtmlFactory.build(context).setView(findViewById(R.id.number));

        // The view starts hidden until the first setNumber.
        this.setVisibility(View.GONE);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releasing the player on detach frees the audio resources it holds.
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }




    /**
     * Characters other than digits add no image; for example, "25" yields prize_2, prize_5 and
     * then prize_multiple.
     */
    public void setNumber(String number){
        try {
            // Stopping and releasing the previous player means each call holds at most one player
            // and restarts the sound from its beginning.
            if (mMediaPlayer != null) {
                mMediaPlayer.stop();
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
            // An unprepared player, so the stream type takes effect and prepareAsync below is
            // allowed (MediaPlayer.create would hand back one already prepared).
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setDataSource(mContext, Uri.parse("android.resource://" + mContext.getPackageName() + "/" + R.raw.lucky_gift_sound));
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // Playback begins only once asynchronous preparation finishes, so this call does not
            // wait for loading.
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {

        }
        // Sound setup errors are caught above, so the number is still drawn without sound;
        // clearing first keeps old digits from remaining.
        mFactory.clear();
        for (char c:number.toCharArray()) {
            if(c == '0'){
                mFactory.drawable(R.mipmap.prize_0);
            }
            if(c == '1'){
                mFactory.drawable(R.mipmap.prize_1);
            }
            if(c == '2'){
                mFactory.drawable(R.mipmap.prize_2);
            }
            if(c == '3'){
                mFactory.drawable(R.mipmap.prize_3);
            }
            if(c == '4'){
                mFactory.drawable(R.mipmap.prize_4);
            }
            if(c == '5'){
                mFactory.drawable(R.mipmap.prize_5);
            }
            if(c == '6'){
                mFactory.drawable(R.mipmap.prize_6);
            }
            if(c == '7'){
                mFactory.drawable(R.mipmap.prize_7);
            }
            if(c == '8'){
                mFactory.drawable(R.mipmap.prize_8);
            }
            if(c == '9'){
                mFactory.drawable(R.mipmap.prize_9);
            }
        }
        mFactory.drawable(R.mipmap.prize_multiple);
        // html() renders the appended images into the number view.
        mFactory.html();

        if(this.getVisibility() == View.GONE){
            this.setVisibility(View.VISIBLE);
        }

        // Resetting to 1000 on every call extends the display; a second call 600 ms after the
        // first hides the view about 900 ms after that second call.
        mCount = 1000;
        // Only one timer runs at a time; calls made while it runs only reset mCount.
        if(mTimer == null){
            mTimer = new Timer();
            mTask = new TimerTask() {
                @Override
                public void run() {
                    // The first tick fires at once, so 1000 becomes 900 at 0 ms and reaches 0 on
                    // the tick at 900 ms.
                    mCount -= 100;
                    if(mCount <= 0){
                        // The timer stops itself and clears both fields, so the next setNumber
                        // creates a new one.
                        mTimer.cancel();
                        mTimer = null;
                        mTask.cancel();
                        mTask = null;
                        // Visibility must change on the UI thread, so the hide is posted from the
                        // timer thread.
                        post(new Runnable() {
                            @Override
                            public void run() {
                                setVisibility(GONE);
                            }
                        });
                    }
                }
            };
            mTimer.schedule(mTask,0,100);
        }
    }
}
