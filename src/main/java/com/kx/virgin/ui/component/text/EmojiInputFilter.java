/*
 * Input filter that covers codes in incoming text with inline images. filter scans the text with a
 * case-insensitive regex and lays an ImageSpan over each match, with a drawable from fetch. fetch
 * checks the in-memory map, then the emoji table in the database by code, and falls back to the
 * launcher icon when neither has it.
 */
package com.kx.virgin.ui.component.text;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;

import androidx.core.content.ContextCompat;

import com.kx.common.fs.FileSystem;
import com.kx.database.SQL;
import com.kx.database.entities.EmojiEntity;
import com.kx.virgin.R;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiInputFilter implements InputFilter {
    public Context mContext;
    /**
     * Edge length in pixels for each image; zero or less keeps the drawable's own size.
     */
    public int mSize;
    public HashMap<String, Drawable> emojis;

    public EmojiInputFilter(Context context, int size) {
        this.mContext = context;
        this.emojis = new HashMap<>();
        this.mSize = size;
    }

    private Drawable fetch(String code) {
        if (this.emojis.containsKey(code)) {
            return this.emojis.get(code);
        }
        // The lookup runs on the thread calling filter, which for text editing is the UI thread.
        EmojiEntity entity = SQL.db().emojiDao().find(code);
        if (entity != null) {
            // The stored bitmap is base64 text and is decoded on each database hit.
            Bitmap bitmap = FileSystem.base64ToBitmap(entity.bitmap);
            return new BitmapDrawable(this.mContext.getResources(), bitmap);
        }
        return ContextCompat.getDrawable(this.mContext, R.mipmap.ic_launcher);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String regex = "";
        Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(source);
        // Spans go on a copy of the incoming text, and that copy is returned in its place.
        SpannableStringBuilder builder = new SpannableStringBuilder(source);
        // Any exception ends the scan; the copy is then returned with the spans set before it.
        try {
            while (matcher.find()) {
                String key = matcher.group();
                Drawable drawable = this.fetch(key);
                // Square bounds of mSize by mSize when positive, so 48 gives 48 by 48 pixels;
                // otherwise the intrinsic width and height.
                drawable.setBounds(0, 0, this.mSize > 0 ? this.mSize : drawable.getIntrinsicWidth(), this.mSize > 0 ? this.mSize : drawable.getIntrinsicHeight());
                ImageSpan span = new ImageSpan(drawable);
                // With INCLUSIVE_EXCLUSIVE, text inserted at the start of a match joins the span
                // and text at its end does not.
                builder.setSpan(span, matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            return builder;
        } catch (Exception e) {
        }
        return builder;
    }
}
