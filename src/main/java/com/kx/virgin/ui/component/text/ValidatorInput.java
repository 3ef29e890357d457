/*
 * Digit-only code field with a request button that turns into a per-second countdown. Tapping the
 * button only calls the listener's request; freeze must be called to start the countdown, which
 * disables the button and ticks on a single-thread scheduled executor. Button text changes are
 * posted to the button so they run on the UI thread. When the count reaches zero, or the view is
 * detached, unfreeze restores the button and shuts the executor down, which lets freeze start
 * again.
 */
package com.kx.virgin.ui.component.text;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kx.common.tool.ToolsHelper;
import com.kx.common.view.ViewHelper;
import com.kx.virgin.ui.AppFont;
import com.kx.virgin.ui.drawables.AppDrawable;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ValidatorInput extends RelativeLayout {
    public EditText mInput;
    public TextView mBtn;
    /**
     * Non-null only while a countdown runs; freeze and unfreeze use it as the running flag.
     */
    public ScheduledExecutorService mTimer;
    public OnRequestListener mListener;

    /**
     * Seconds left, written by the executor thread.
     */
    public int mCount = 0;
    /**
     * Countdown start value in seconds.
     */
    public int mMax = 60;

    public ValidatorInput(Context context) {
        super(context);
        this.init(context);
    }

    public ValidatorInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
    }

    public ValidatorInput(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init(context);
    }

    /**
     * @param _context context
     */
    @SuppressLint("ResourceAsColor")
    private void init(Context _context) {
        this.setGravity(Gravity.CENTER_VERTICAL);
        // Padding is given in raw pixels, not dp.
        this.setPadding(32, 32, 32, 32);
        this.setBackground(AppDrawable.gradient(Color.parseColor("#F2F2F2"), 16));
        LayoutParams params;

        this.mInput = new EditText(_context);
        params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        this.mInput.setLayoutParams(params);
        this.mInput.setHint("");
        this.mInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        this.mInput.setPadding(0, 0, 0, 0);
        this.mInput.setBackground(null);
        this.mInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The number keyboard alone does not stop other characters; this key listener accepts only
        // 0 to 9.
        this.mInput.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        this.mInput.setTypeface(AppFont.font(this.getContext()));
        this.addView(this.mInput);

        this.mBtn = new TextView(_context);
        params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        this.mBtn.setLayoutParams(params);
        this.mBtn.setText("");
        // A solid shape of its own and a finger's size, so the button shows and can be tapped.
        this.mBtn.setBackground(AppDrawable.gradient(Color.parseColor("#1EEFDC"), 16));
        this.mBtn.setGravity(Gravity.CENTER);
        this.mBtn.setMinWidth(ToolsHelper.dip2px(48));
        this.mBtn.setMinHeight(ToolsHelper.dip2px(48));
        this.mBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        this.mBtn.setTypeface(AppFont.font(this.getContext()));
        this.addView(this.mBtn);
        {
            this.mBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a listener the tap does nothing; with one, ViewHelper.setViewFreeze
                    // gets the view and 500 before request is called.
                    if (null != ValidatorInput.this.mListener) {
                        ViewHelper.setViewFreeze(v, 500);
                        ValidatorInput.this.mListener.request();
                    }
                }
            });
        }
    }

    private void setButton(String _value) {
        // Posted so the executor thread can set the text; the change runs later on the UI thread.
        this.mBtn.post(new Runnable() {
            @Override
            public void run() {
                ValidatorInput.this.mBtn.setText(_value);
            }
        });
    }

    public void freeze() {
        // A second freeze during a countdown does nothing.
        if (null == this.mTimer) {
            this.mCount = this.mMax;
            // Trace with mMax 60: the button shows 60, the first tick runs at once and shows 59,
            // and the tick 59 seconds later reaches 0 and unfreezes.
            this.setButton(this.mCount + "");
            // Taps stay blocked for the countdown; unfreeze makes the button clickable again.
            this.mBtn.setClickable(false);

            this.mTimer = Executors.newSingleThreadScheduledExecutor();
            // Fixed rate with no initial delay and a one-second period.
            this.mTimer.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    ValidatorInput.this.mCount--;
                    if (0 == ValidatorInput.this.mCount) {
                        // unfreeze changes the button, which only the UI thread may do.
                        ValidatorInput.this.mBtn.post(new Runnable() {
                            @Override
                            public void run() {
                                ValidatorInput.this.unfreeze();
                            }
                        });
                    } else {
                        ValidatorInput.this.setButton(ValidatorInput.this.mCount + "");
                    }
                }
            }, 0, 1, TimeUnit.SECONDS);
        }
    }

    public String getCode() {
        return this.mInput.getText().toString();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the executor thread so it does not keep ticking after the view is gone.
        this.unfreeze();
    }

    public void setOnRequestListener(OnRequestListener _listener) {
        // Only the first non-null listener is kept.
        if (null == this.mListener) {
            this.mListener = _listener;
        }
    }

    public void unfreeze() {
        // Does nothing when no countdown runs, so both detach and the zero tick may call it.
        if (null != this.mTimer && !this.mTimer.isShutdown()) {
            this.setButton("");
            this.mBtn.setClickable(true);

            // shutdown schedules no further ticks; nulling the field lets freeze start a new
            // countdown.
            this.mTimer.shutdown();
            this.mTimer = null;
        }
    }

    public interface OnRequestListener {
        void request();
    }

}
