/*
 * Shows HTML-formatted text in a small bubble, white 12sp text on translucent black, rendered
 * through an HtmlFactory bound to this view, with an EmojiInputFilter sized at 1.5 times the text
 * size.
 */
package com.kx.virgin.ui.component.bubble;

import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.Gravity;

import com.kx.common.view.HtmlFactory;
import com.kx.virgin.ui.component.text.AppTextView;
import com.kx.virgin.ui.component.text.EmojiInputFilter;
import com.kx.virgin.ui.drawables.AppDrawable;

public class DarkTextBubble extends AppTextView {

    public HtmlFactory mFactory;

    public DarkTextBubble(Context context) {
        super(context);
        init(context);
    }

    public DarkTextBubble(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DarkTextBubble(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setGravity(Gravity.BOTTOM);
        setTextColor(Color.WHITE);
        setTextSize(12f);
        setBackground(AppDrawable.gradient(Color.parseColor("#50000000"), 20));
        // Padding is in raw pixels: 10 left, 5 top, 5 right, 10 bottom.
        setPadding(10, 5, 5, 10);
        // One factory per view, reused by setContent and the link listener.
        mFactory = HtmlFactory.build(context).setView(this);
        //-- 过滤Emoji表情
        setFilters(new InputFilter[]{new EmojiInputFilter(context, (int) (getTextSize() * 1.5))});
    }

    public void setContent(String content) {
        mFactory.clear();                       // 清空
        // Each call clears the factory and then renders content through html().
        mFactory.raw(content).html();      // 设置文本
    }

    public void setOnUrlSpanClickListener(HtmlFactory.onUrlSpanClickListener listener) {
        // Link clicks in the rendered text reach the listener through the shared factory.
        mFactory.setOnUrlSpanClickListener(listener);
    }

}
