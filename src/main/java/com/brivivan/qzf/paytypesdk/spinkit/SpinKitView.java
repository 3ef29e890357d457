/*
 * An indeterminate ProgressBar drawn by a SpinKitStyle. The cast in getIndeterminateDrawable holds
 * only while that drawable is kept; setting another drawable type makes the getter throw
 * ClassCastException.
 */
package com.brivivan.qzf.paytypesdk.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.brivivan.qzf.paytypesdk.spinkit.style.SpinKitStyle;

/**
 * Description:加载进度视图，转动 SpinKitStyle
 */
public class SpinKitView extends ProgressBar {

    public SpinKitView(Context context) {
        this(context, null);
    }

    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
        setIndeterminateDrawable(new SpinKitStyle());
    }

    @Override
    public SpinKitStyle getIndeterminateDrawable() {
        return (SpinKitStyle) super.getIndeterminateDrawable();
    }
}
