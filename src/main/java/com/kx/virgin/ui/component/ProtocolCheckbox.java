/*
 * Lays out a horizontal row with a checkbox image on the left and text labels after it, in the
 * order they are added. Labels added with setSpan flip the checked state and swap the icon. Labels
 * added with setClickSpan hand the tapped TextView to the registered OnClickSpanListener instead.
 * mPattern chooses the icon set: 0 gives the dark drawables and any other value gives the standard
 * ones. setPattern redraws the icon straight away for the current state.
 */
package com.kx.virgin.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.kx.virgin.R;

public class ProtocolCheckbox extends LinearLayout implements View.OnClickListener {
    public OnClickSpanListener mListener;
    public ImageView          mCheckBox;
    public Context            mContext;
    /**
     * Starts false, which matches the blank outline icon that init shows.
     */
    public boolean            mChecked = false;
    /**
     * 0 selects the dark icons; the default 1, or any other value, selects the standard icons.
     */
    public int                mPattern = 1;
    public ProtocolCheckbox(Context context) {
        super(context);
        init(context);
    }
    public ProtocolCheckbox(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    public ProtocolCheckbox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
    public ProtocolCheckbox(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }
    /**
     * Every constructor calls this, so the checkbox image is always the first child and stays
     * leftmost before any label.
     */
    private void init(Context context) {
        mContext = context;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        mCheckBox = new ImageView(mContext);
        // The standard blank icon is shown whatever the pattern is, until setPattern or a toggle
        // redraws it.
        mCheckBox.setImageResource(R.drawable.ic_baseline_check_box_outline_blank_16);
        addView(mCheckBox);
    }
    /**
     * Appends the label to the end of the row, so labels appear in call order. The size is in sp,
     * so 12 gives 12sp text.
     */
    private TextView make(String text,@ColorInt int color,int size) {
        TextView view = new TextView(mContext);
        view.setTextColor(color);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP,size);
        addView(view);
        return view;
    }
    /**
     * Flips the state first and then picks the icon from the new state and the pattern. For
     * example, checked with pattern 0 gives the dark filled box, and unchecked with pattern 1
     * gives the standard blank box.
     */
    private void setCheck() {
        mChecked = !mChecked;
        mCheckBox.setImageResource(mChecked ? (mPattern == 0 ? R.drawable.ic_dark_baseline_check_box_16:R.drawable.ic_baseline_check_box_16) : (mPattern == 0 ? R.drawable.ic_dark_baseline_check_box_outline_blank_16:R.drawable.ic_baseline_check_box_outline_blank_16));
    }
    public boolean isChecked() {
        return mChecked;
    }
    @Override
    public void onClick(View v) {
        // This listener is only registered by setClickSpan on a TextView it created, so the cast
        // holds. With no listener set, the click does nothing.
        if (mListener != null) mListener.onClick((TextView) v);
    }
    public void setClickSpan(String text,@ColorInt int color,int size) {
        TextView view = make(text,color,size);
        view.setOnClickListener(ProtocolCheckbox.this);
    }
    public void setOnClickSpanListener(OnClickSpanListener listener) {
        // Only the first non-null listener is kept and later calls are ignored. Passing null
        // leaves the slot open for a later call.
        if (mListener == null) mListener = listener;
    }
    /**
     * Redraws the icon for the current state without toggling it.
     */
    public void setPattern(int pattern) {
        mPattern = pattern;
        mCheckBox.setImageResource(mChecked ? (mPattern == 0 ? R.drawable.ic_dark_baseline_check_box_16:R.drawable.ic_baseline_check_box_16) : (mPattern == 0 ? R.drawable.ic_dark_baseline_check_box_outline_blank_16:R.drawable.ic_baseline_check_box_outline_blank_16));
    }
    /**
     * Adds a text label that toggles the checkbox when tapped.
     */
    public void setSpan(String string,@ColorInt int color,int size) {
        TextView view = make(string,color,size);
        view.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                setCheck();
            }
        });
    }
    public interface OnClickSpanListener {
        void onClick(TextView view);
    }
}
