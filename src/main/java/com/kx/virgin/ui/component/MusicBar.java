/*
 * Draws a fixed three-bar level icon. onMeasure asks for 24 by 16 density-independent pixels
 * unless the parent dictates the size. onDraw fills three bottom-aligned bars with the single
 * anti-aliased paint that init prepares from every constructor.
 */
package com.kx.virgin.ui.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Audio indicator of a seat screen: three solid bars of different heights.
 */
public class MusicBar extends View {
    public Paint mPaint;

    public MusicBar(Context context) {
        super(context);
        init(context);
    }

    public MusicBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MusicBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.parseColor("#4CAF50"));
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Wraps to 24dp by 16dp.
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (24 * density), widthMeasureSpec), resolveSize((int) (16 * density), heightMeasureSpec));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The width is split into five equal slots, and the bars fill slots 0, 2 and 4, leaving
        // gaps in 1 and 3. For a 60 by 16 view each bar is 12 wide at x 0, 24 and 48, with tops at
        // y 8, 0 and 4.8.
        float w = getWidth() / 5f;
        float[] heights = {0.5f, 1f, 0.7f};
        for (int i = 0; i < heights.length; i++) {
            float left = w * i * 2;
            canvas.drawRect(left, getHeight() * (1 - heights[i]), left + w, getHeight(), mPaint);
        }
    }
}
