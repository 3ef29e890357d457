/*
 * Text view that, in each constructor, applies the app typeface and starts in the selected state,
 * replacing any typeface set in XML.
 */
package com.kx.virgin.ui.component.text;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.kx.virgin.ui.AppFont;

public class AppTextView extends AppCompatTextView {
    public AppTextView(Context context) {
        super(context);
        this.init(context);
    }

    public AppTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
    }

    public AppTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init(context);
    }

    private void init(Context context) {
        this.setTypeface(AppFont.font(this.getContext()));
        // A TextView set to marquee ellipsizing scrolls only while selected or focused, so this
        // lets it scroll without focus.
        this.setSelected(true);
    }

}
