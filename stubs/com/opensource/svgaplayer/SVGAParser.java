// Stand-in for the SVGA player library (not served by any registry): reads an asset, URL or stream off the main thread, decodes its movie params and reports the result on it.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class SVGAParser {
    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    public interface PlayCallback {
    }

    private final Context mContext;
    private final Handler mMain = new Handler(Looper.getMainLooper());

    public SVGAParser(Context context) {
        mContext = context.getApplicationContext();
    }

    public void decodeFromAssets(String name, ParseCompletion callback, PlayCallback playCallback) {
        decode(() -> mContext.getAssets().open(name), true, callback);
    }

    public void decodeFromURL(URL url, ParseCompletion callback, PlayCallback playCallback) {
        decode(url::openStream, true, callback);
    }

    /**
     * In this stub cacheKey, alias and playCallback are ignored and nothing is cached, unlike the
     * library, which keys a cache of the decoded movie on cacheKey.
     */
    public void decodeFromInputStream(InputStream inputStream, String cacheKey, ParseCompletion callback,
                                      boolean closeInputStream, PlayCallback playCallback, String alias) {
        decode(() -> inputStream, closeInputStream, callback);
    }

    private interface Source {
        InputStream open() throws IOException;
    }

    private void decode(Source source, boolean close, ParseCompletion callback) {
        new Thread(() -> {
            SVGAVideoEntity entity = null;
            try {
                InputStream in = source.open();
                try {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
                    entity = SVGAVideoEntity.parse(out.toByteArray());
                } finally {
                    if (close) in.close();
                }
            } catch (IOException | JSONException ignored) {
            }
            final SVGAVideoEntity result = entity;
            mMain.post(() -> {
                if (callback == null) return;
                if (result == null) callback.onError();
                else callback.onComplete(result);
            });
        }, "svga-parser").start();
    }
}
