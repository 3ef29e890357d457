/*
 * Scrolls queued messages one at a time across a translucent strip, from the right screen edge
 * until each has fully left on the left. start shows the first message and creates a Timer that
 * every 50 ms posts UPDATE_TEXT to a main-looper Handler, which moves the text view left by speed
 * pixels. When the text has fully left, the handler shows the next queued message or wraps the
 * last one back to the right edge. push queues more and speeds the scroll up while a backlog
 * exists; detaching cancels the timer and clears mRunning so start can run again.
 */
package com.kx.virgin.ui.component.text;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kx.common.view.HtmlFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MarqueeView extends RelativeLayout {
    public static final String TAG = "MarqueeView";
    public static final int UPDATE_TEXT = 0;
    public static final int PFS = 24;
    public Context mContext;
    public boolean mRunning;
    public TextView mTextContentView;
    /**
     * The head of the list is the message on screen; entries after it wait their turn.
     */
    public final List<String> mContentList = new ArrayList<>();
    public Timer mTimer;
    public TimerTask mTimerTask;
    public Handler myHandler;
    /**
     * Display width in pixels, not this view's width; each message starts here so it enters from
     * the right.
     */
    public int screenWidth;
    public HtmlFactory mFactory;

    /**
     * Pixels moved per 50 ms tick: 2 gives 40 pixels a second, 20 gives 400.
     */
    public int speed = 2;

    public MarqueeView(Context context) {
        super(context);
        this.init(context);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
    }

    public MarqueeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init(context);
    }

    public MarqueeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.init(context);
    }

    private void init(Context context) {
        this.mRunning = false;

        this.mContext = context;
        this.mTextContentView = new TextView(this.mContext);
        this.mTextContentView.setTextColor(Color.WHITE);
        this.mTextContentView.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
        RelativeLayout.LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        this.mTextContentView.setGravity(Gravity.CENTER_VERTICAL);
        this.mTextContentView.setLayoutParams(params);
        this.addView(this.mTextContentView);
        this.setBackgroundColor(Color.parseColor("#80000000"));

        // The factory writes into mTextContentView, so play changes the shown text through it.
        this.mFactory = HtmlFactory.build(this.mContext).setView(this.mTextContentView);
        //屏幕宽度
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);
        this.screenWidth = dm.widthPixels;
        // Bound to the main looper so the timer thread never moves the view itself; every step
        // runs on the UI thread.
        this.myHandler = new Handler(Looper.getMainLooper()) {

            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                case UPDATE_TEXT:
                    float x = mTextContentView.getX();
                    // Fully past the left edge. Trace: text 300 wide starting at 1080 with speed 2
                    // drops below -300 after 691 ticks, about 35 seconds.
                    if (x + mTextContentView.getWidth() < 0) {
                        if (mContentList.size() > 1) {
                            // Drops the finished message and starts the next from the right edge;
                            // when only one remains, speed returns to the slow default.
                            mContentList.remove(0);
                            play(mContentList.get(0));
                            if (mContentList.size() == 1) {
                                speed = 2;
                            }
                        } else {
                            // A lone message loops by re-entering from the right.
                            x = screenWidth;
                            mTextContentView.setX(x);
                        }
                    } else {
                        mTextContentView.setX(x - speed);
                    }
                    break;
                default:
                    break;
                }
            }
        };
    }

    private void play(String content) {
        // Starts just past the right edge of the screen.
        this.mTextContentView.setX(this.screenWidth);
        this.mFactory.clear().html(content);
    }

    public boolean isRunning() {
        return this.mRunning;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.mTimerTask != null) {
            this.mTimerTask.cancel();
            this.mTimerTask = null;
        }
        if (this.mTimer != null) {
            this.mTimer.cancel();
            this.mTimer = null;
        }
        if (this.myHandler != null) {
            // Queued steps are dropped; the handler stays for a start after a re-attach.
            this.myHandler.removeMessages(UPDATE_TEXT);
        }
        this.mRunning = false;
    }

    /**
     * While more than one message is queued the scroll runs at 20 so the backlog clears, and the
     * handler sets 2 again once one is left; a pushed message appears only after the current one
     * has fully left.
     */
    public void push(String content) {
        this.mContentList.add(content);
        if (this.mContentList.size() > 1) {
            this.speed = 20;
        }
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void start(String content) {
        // A second start while running is ignored, content included; push queues more instead.
        if (this.mRunning) {
            return;
        }
        this.mRunning = true;
        this.push(content);
        this.play(content);
        // A timer from an earlier start is reused; detaching nulls it so the next start makes a
        // new one.
        if (this.mTimer == null) {
            this.mTimer = new Timer();
            this.mTimerTask = new MyTimerTask();
            // First tick at once, then every 50 ms.
            this.mTimer.schedule(mTimerTask, 0, 50);
        }
    }

    public class MyTimerTask extends TimerTask {

        private MyTimerTask() {
        }

        @Override
        public void run() {
            myHandler.sendEmptyMessage(UPDATE_TEXT);
            // postInvalidate is the form of invalidate callable from the timer thread.
            MarqueeView.this.postInvalidate();
        }
    }

}
