/*
 * Text input that, in each constructor, applies the app typeface, 14sp text and a light grey
 * background drawable from AppDrawable.gradient with 16.
 */
package com.kx.virgin.ui.component.text;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.kx.virgin.ui.AppFont;
import com.kx.virgin.ui.drawables.AppDrawable;

public class AppInput extends AppCompatEditText {

    public AppInput(Context context) {
        super(context);
        this.init(context);
    }

    public AppInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
    }

    public AppInput(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init(context);
    }

    /**
     * Runs after the superclass constructor, so these values replace any typeface, text size or
     * background given in layout XML or styles.
     */
    private void init(Context context) {
        this.setTypeface(AppFont.font(this.getContext()));
        this.setTextSize(14);
        this.setBackground(AppDrawable.gradient(Color.parseColor("#F2F2F2"), 16));
    }

}
