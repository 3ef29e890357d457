/*
 * Draws a 270-degree stroked arc and turns it by rescheduling itself on the drawable's callback.
 * start schedules the first frame. Each run advances the angle by 12 degrees, redraws, and
 * schedules the next frame while running is true. stop clears the flag and cancels the pending
 * frame.
 */
package com.brivivan.qzf.paytypesdk.spinkit.style;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

/**
 * Description:加载动画：一段转动的圆弧
 */
public class SpinKitStyle extends Drawable implements Animatable, Runnable {
    /**
     * Delay between frames in milliseconds. At 12 degrees per frame a full turn takes 30 frames,
     * about 480 ms.
     */
    private static final long FRAME = 16L;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arc = new RectF();
    private boolean running;
    private float angle;

    public SpinKitStyle() {
        paint.setColor(Color.parseColor("#6F82C7"));
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // The stroke is a tenth of the shorter side, and the arc is inset by it so the stroke
        // stays inside the bounds. For example, 100x80 bounds give an 8 px stroke and an arc
        // rectangle of 84x64.
        float stroke = Math.min(bounds.width(), bounds.height()) / 10f;
        paint.setStrokeWidth(stroke);
        arc.set(bounds);
        arc.inset(stroke, stroke);
        canvas.drawArc(arc, angle, 270f, false, paint);
    }

    @Override
    public void run() {
        // The modulo keeps the angle in the range 0 to 360; for example, 348 plus 12 becomes 0.
        angle = (angle + 12f) % 360f;
        invalidateSelf();
        // After stop clears running, this frame still redraws but schedules no further one.
        if (running) {
            scheduleSelf(this, SystemClock.uptimeMillis() + FRAME);
        }
    }

    @Override
    public void start() {
        // The guard keeps a second start from scheduling a second, parallel chain of frames.
        if (!running) {
            running = true;
            scheduleSelf(this, SystemClock.uptimeMillis() + FRAME);
        }
    }

    @Override
    public void stop() {
        running = false;
        unscheduleSelf(this);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
