/*
 * Renders markup built through Html into a TextView. html() parses the text with the platform Html
 * parser, serving as its image getter and tag handler, then swaps every link for a clickable span
 * that reports its address to mListener. Images come from drawable ids, mipmap names or, for http
 * sources, Glide after the text is shown. The custom iFont tag becomes color and absolute size
 * spans. mContext is used by every image and mView by remote images and zero sizes, so call build
 * and setView before html().
 */
package com.kx.common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.lang.reflect.Field;
import java.util.HashMap;

import org.xml.sax.XMLReader;

public class HtmlFactory extends Html implements android.text.Html.ImageGetter, android.text.Html.TagHandler, Cloneable {
    public interface onUrlSpanClickListener {
        void onClick(String url);
    }

    public Context mContext;
    /**
     * Name-to-value pairs filled by parseAttributes for iFont tags. Entries are only put, so a key
     * keeps its last value until a later tag sets it again.
     */
    public HashMap<String, String> attributes = new HashMap<>();
    public onUrlSpanClickListener mListener;
    /**
     * Output offsets of the current iFont. The start is taken when the tag opens and the end when
     * it closes, and the pair marks the range its spans cover.
     */
    public int mStartIndex = 0, mEndIndex = 0;
    public TextView mView;

    public static HtmlFactory build(Context context) {
        HtmlFactory factory = new HtmlFactory();
        factory.mContext = context;
        return factory;
    }

    // Reads the attributes of the element being parsed through the parser's private fields
    private void parseAttributes(XMLReader xmlReader) {
        try {
            Field elementField = xmlReader.getClass().getDeclaredField("theNewElement");
            elementField.setAccessible(true);
            Object element = elementField.get(xmlReader);
            Field attsField = element.getClass().getDeclaredField("theAtts");
            attsField.setAccessible(true);
            Object atts = attsField.get(element);
            Field dataField = atts.getClass().getDeclaredField("data");
            dataField.setAccessible(true);
            String[] data = (String[]) dataField.get(atts);
            Field lengthField = atts.getClass().getDeclaredField("length");
            lengthField.setAccessible(true);
            int len = (Integer) lengthField.get(atts);
            for (int i = 0; i < len; i++) {
                // The attribute array stores five strings per attribute, as SAX AttributesImpl
                // does (namespace, local name, qualified name, type, value), so index 1 is the
                // name and 4 the value. For size="16" at i = 0, data[1] is "size" and data[4] is
                // "16".
                attributes.put(data[i * 5 + 1], data[i * 5 + 4]);
            }
        } catch (Exception e) {
            Log.d("YYLog", ">>>>>xml err:" + e.getMessage());
        }
    }

    @Override
    public void html() {
        Spanned spanned;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From API 24 this object is passed as image getter and tag handler. The older
            // one-argument call passes neither, so img and iFont are not handled there.
            spanned = android.text.Html.fromHtml(mBuilder.toString(), android.text.Html.FROM_HTML_MODE_COMPACT, this, this);
        } else {
            spanned = android.text.Html.fromHtml(mBuilder.toString());
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(spanned);
        URLSpan[] array = spanned.getSpans(0, spanned.length(), URLSpan.class);

        for (URLSpan span : array) {
            int start = spanned.getSpanStart(span);
            int end = spanned.getSpanEnd(span);
            // Each ClickableSpan captures its own url and forwards it to mListener instead of
            // opening it, so a click does nothing while no listener is set.
            String url = span.getURL();
            builder.removeSpan(span);
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.onClick(url);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor("#33b5e5"));
                    ds.setUnderlineText(false);
                }
            }, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }

        if (mView != null) {
            mView.setText(builder);
            // A movement method is needed for taps to reach ClickableSpan, and it is set only when
            // the text holds links. The result is delivered only through mView, so with no view
            // the parsed text is dropped.
            if (array.length > 0) {
                mView.setAutoLinkMask(Linkify.WEB_URLS);
                mView.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
    }

    @Override
    public Drawable getDrawable(String source) {
        Drawable drawable;
        if (source.startsWith("http")) {
            final URLDrawable urlDrawable = new URLDrawable();
            // For a source of the form "<address>?26", split[0] is the address and 26 the
            // requested height in pixels.
            String[] split = source.split("\\?");
            String url = split[0];
            final int size = Integer.parseInt(split[1]);
            RequestBuilder<Bitmap> request = Glide.with(mContext).asBitmap().apply(new RequestOptions()).diskCacheStrategy(DiskCacheStrategy.DATA);
            request.centerCrop().load(url).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(final Bitmap bitmap, Transition<? super Bitmap> transition) {
                    int height = size;
                    if (height == 0)
                        height = (int) mView.getTextSize();
                    // Width keeps the bitmap's aspect ratio: a 200×100 bitmap at height 26 gives
                    // 26 / 0.5 = 52. Resetting the text makes the layout pick up the new bounds of
                    // the placeholder, which was returned with zero bounds.
                    int w = Math.round(height / ((float) bitmap.getHeight() / bitmap.getWidth()));
                    urlDrawable.setBitmap(Bitmap.createScaledBitmap(bitmap, w, height, true));
                    urlDrawable.setBounds(0, 0, w, height);
                    mView.invalidate();
                    mView.setText(mView.getText());
                }
            });

            return urlDrawable;
        } else {
            String[] split = source.split(":");
            // The requested height from "name:size"; 0 falls back to the text size.
            int height = Integer.parseInt(split[1]);
            int id = android.R.drawable.ic_menu_gallery;
            try {
                // An all-digit name is taken as a resource id, as Html.drawable(int) writes it;
                // any other name is looked up as a mipmap of this package.
                if (split[0].matches("\\d+")) {
                    id = Integer.parseInt(split[0]);
                } else {
                    id = mContext.getResources().getIdentifier(split[0], "mipmap", mContext.getPackageName());
                }
            } catch (Exception e) {
                id = android.R.drawable.ic_menu_gallery;
            }
            // No resource has id 0, so an unknown or empty name shows the gallery icon as well.
            if (id == 0) {
                id = android.R.drawable.ic_menu_gallery;
            }
            drawable = ContextCompat.getDrawable(mContext, id);
            if (height == 0) {
                height = (int) mView.getTextSize();
            }
            // Width keeps the intrinsic aspect ratio: a 96×48 drawable at height 26 gets 26 / 48 ×
            // 96 = 52 pixels.
            drawable.setBounds(0, 0, Math.round(height / (float) drawable.getIntrinsicHeight() * drawable.getIntrinsicWidth()), height);
            return drawable;
        }
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        // Only iFont is handled here; any other tag passed in is ignored by this handler.
        if (tag.equalsIgnoreCase("iFont")) {
            if (opening) {
                parseAttributes(xmlReader);
                mStartIndex = output.length();
            } else {
                mEndIndex = output.length();
                if (attributes.containsKey("color")) {
                    output.setSpan(new ForegroundColorSpan(Color.parseColor(attributes.get("color"))), mStartIndex, mEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (attributes.containsKey("size")) {
                    int size = Integer.parseInt(attributes.get("size"));
                    // AbsoluteSizeSpan with one argument measures in pixels, so size="16" gives
                    // 16-pixel text over the tag's range.
                    output.setSpan(new AbsoluteSizeSpan(size), mStartIndex, mEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
    }

    /**
     * Only the first listener is kept; later calls are ignored while one is set.
     */
    public void setOnUrlSpanClickListener(onUrlSpanClickListener listener) {
        if (mListener == null) {
            mListener = listener;
        }
    }

    @Override
    public HtmlFactory setView(TextView text) {
        mView = text;
        return this;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Placeholder for a remote image. It draws mBitmap, once set, at the top left, then optional
     * text mWords at mPox, mPoy with mColor and mSize, reusing the drawable's own Paint.
     */
    public static class URLDrawable extends BitmapDrawable {
        public Bitmap mBitmap;
        public String mWords;
        public int mColor = Color.WHITE;
        public int mSize = 12;
        public int mPox = 0;
        public int mPoy = 0;
        public Drawable mDrawable;

        @Override
        public void draw(Canvas canvas) {
            if (mBitmap != null) {
                canvas.drawBitmap(mBitmap, 0, 0, getPaint());
            }
            if (!TextUtils.isEmpty(mWords)) {
                Paint paint = getPaint();
                paint.setColor(mColor);
                paint.setTextSize(mSize);
                canvas.drawText(mWords, mPox, mPoy, paint);
            }
        }

        public void setBitmap(Bitmap bitmap) {
            mBitmap = bitmap;
        }

        public URLDrawable setWords(String words, int color, int size) {
            mWords = words;
            mColor = color;
            mSize = size;
            return this;
        }
    }
}
