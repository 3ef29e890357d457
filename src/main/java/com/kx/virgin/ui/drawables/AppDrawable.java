/*
 * Static helpers that build drawables in code: solid or multi-colour GradientDrawables with
 * uniform or per-corner radii, stroke-only and filled ShapeDrawables, and bitmap conversion and
 * scaling. The single-colour gradient overloads all start from gradient(int) and then add corner
 * radii. zoomDrawable renders its input through drawableToBitmap before scaling it. RoomBottomBar
 * and the exchange screens use these helpers to set view backgrounds without XML.
 */
package com.kx.virgin.ui.drawables;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RectShape;
import android.graphics.drawable.shapes.RoundRectShape;
import android.graphics.drawable.shapes.Shape;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.util.HashMap;

public class AppDrawable {
    /**
     * Renders the drawable at its intrinsic size, so it needs a positive width and height, since
     * Bitmap.createBitmap rejects zero or negative sizes. Non-opaque drawables get ARGB_8888 so
     * their alpha survives, while opaque ones use the smaller RGB_565.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        Bitmap bitmap = Bitmap.createBitmap(w, h, drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // Bounds must be set before draw; otherwise the drawable paints into whatever bounds it
        // last had.
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Five-stop diagonal gradient running from top-left to bottom-right, with square corners.
     */
    public static GradientDrawable getRoomBackground() {
        return gradient(GradientDrawable.Orientation.TL_BR, new int[]{
                        Color.parseColor("#1E1E3E"), // 深蓝
                        Color.parseColor("#332244"), // 紫色
                        Color.parseColor("#4D3355"), // 粉紫色
                        Color.parseColor("#664466"), // 粉色
                        Color.parseColor("#805577")  // 粉红色
                },
                0);
    }

    public static GradientDrawable gradient(int color) {
        GradientDrawable g = new GradientDrawable();
        g.setColor(color);
        return g;
    }

    /**
     * The radius is in pixels and applies to all four corners; RoomBottomBar passes 48 for its
     * hint field background.
     */
    public static GradientDrawable gradient(int color, int radius) {
        GradientDrawable g = gradient(color);
        g.setCornerRadius(radius);
        return g;
    }

    /**
     * The array must hold eight values, an x/y pair per corner, in the order top-left, top-right,
     * bottom-right, bottom-left.
     */
    public static GradientDrawable gradient(int color, float[] radius) {
        GradientDrawable g = gradient(color);
        g.setCornerRadii(radius);
        return g;
    }

    public static GradientDrawable gradient(GradientDrawable.Orientation orientation,
                                            int[] colors, int radius) {
        GradientDrawable gd = new GradientDrawable(orientation, colors);
        gd.setCornerRadius(radius);
        return gd;
    }

    public static GradientDrawable gradient(GradientDrawable.Orientation orientation,
                                            int[] colors, float[] radius) {
        // With {80,80,0,0,0,0,80,80}, as ExchangeActivity passes, only the two left corners are
        // rounded, by 80px each.
        GradientDrawable gd = new GradientDrawable(orientation, colors);
        gd.setCornerRadii(radius);
        return gd;
    }

    /**
     * Paints only the outline: STROKE style at the given pixel width, eight equal outer radii and
     * no inner cut-out.
     */
    public static ShapeDrawable outLineDrawable(int width, int color, int radius) {
        float[] outerRadii = new float[]{radius, radius, radius, radius,
                radius, radius, radius, radius};
        RoundRectShape rect = new RoundRectShape(outerRadii, null, null);
        ShapeDrawable d = new ShapeDrawable(rect);
        Paint p = d.getPaint();
        p.setColor(color);
        p.setFlags(Paint.ANTI_ALIAS_FLAG);
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeWidth(width);
        return d;
    }

    public static ShapeDrawable shape(Shape shape, int color) {
        ShapeDrawable d = new ShapeDrawable(shape);
        Paint p = d.getPaint();
        p.setColor(color);
        return d;
    }

    /**
     * Optional keys in props are alpha, radius for ovals, width and height for rectangles, and
     * padding. Each value is read through its string form, so Integers and numeric strings both
     * work, while negative or non-numeric values throw NumberFormatException.
     */
    public static ShapeDrawable shape(Shape shape, int color, HashMap<String, Object> props) {
        ShapeDrawable d = shape(shape, color);
        if (props.containsKey("alpha")) {
            d.setAlpha(Integer.parseUnsignedInt("" + props.get("alpha")));
        }

        if (shape instanceof OvalShape) {
            Integer r = props.containsKey("radius") ? Integer.parseUnsignedInt("" + props.get("radius")) : 10;
            d.setBounds(0, 0, r, r);
        }

        // RectShape subclasses such as RoundRectShape also match here; a missing width or height
        // defaults to 10px.
        if (shape instanceof RectShape) {
            Integer w = props.containsKey("width") ? Integer.parseUnsignedInt("" + props.get("width")) : 10;
            Integer h = props.containsKey("height") ? Integer.parseUnsignedInt("" + props.get("height")) : 10;
            d.setBounds(new Rect(0, 0, w, h));
        }

        if (props.containsKey("padding")) {
            // A single value pads all four sides, so "8" gives 8,8,8,8. Otherwise at least four
            // values are read as left, top, right, bottom, as in "4,8,4,8". A space after a comma
            // makes parseUnsignedInt throw.
            String[] paddings = props.get("padding").toString().split(",");
            if (paddings.length == 1) {
                Integer pad = Integer.parseUnsignedInt(paddings[0]);
                d.setPadding(pad, pad, pad, pad);
            } else {
                d.setPadding(Integer.parseUnsignedInt(paddings[0]), Integer.parseUnsignedInt(paddings[1]),
                        Integer.parseUnsignedInt(paddings[2]), Integer.parseUnsignedInt(paddings[3]));
            }
        }
        return d;
    }

    /**
     * Scales d to w by h pixels: a 48x48 drawable asked for 96x48 gives sx = 2.0 and sy = 1.0. The
     * result is a filtered bitmap copy, wrapped in a BitmapDrawable whose Resources use the
     * default display's metrics.
     */
    public static Drawable zoomDrawable(Context context, Drawable d, int w, int h) {
        int width = d.getIntrinsicWidth();
        int height = d.getIntrinsicHeight();
        Bitmap oldbmp = drawableToBitmap(d);
        Matrix matrix = new Matrix();
        float sx = ((float) w / width);
        float sy = ((float) h / height);
        matrix.postScale(sx, sy);
        Bitmap newbmp = Bitmap.createBitmap(oldbmp, 0, 0, width, height, matrix, true);
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        manager.getDefaultDisplay().getMetrics(dm);
        Resources r = new Resources(context.getAssets(), dm, null);
        BitmapDrawable bd = new BitmapDrawable(r, newbmp);
        return bd;
    }
}
