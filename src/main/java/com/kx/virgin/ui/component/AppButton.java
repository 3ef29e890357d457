/*
 * Button that applies AppFont's typeface from each of its constructors, so instances inflated from
 * XML and instances created in code both render in that font.
 */
package com.kx.virgin.ui.component;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.kx.virgin.ui.AppFont;

public class AppButton extends androidx.appcompat.widget.AppCompatButton {

    public AppButton(Context context) {
        super(context);
        init(context);
    }

    public AppButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AppButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * getContext() returns the context that super stored, so the unused parameter makes no
     * difference.
     */
    private void init(Context context){
        setTypeface(AppFont.font(getContext()));
    }
}
