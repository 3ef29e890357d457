// Stand-in for the SVGA player library (not served by any registry): a decoded animation, kept as the frame rate and frame count of its movie params.
package com.opensource.svgaplayer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.InflaterInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Keeps only the frame rate and frame count, unlike the library's entity, which also holds the
 * movie's size, sprites, images and audio that the view draws.
 */
public class SVGAVideoEntity {
    final int mFps;
    final int mFrames;

    private SVGAVideoEntity(int fps, int frames) {
        mFps = fps > 0 ? fps : 20;
        mFrames = frames;
    }

    /**
     * Version 1 is a zip holding movie.spec (JSON: movie.fps, movie.frames); version 2 is a
     * zlib-deflated protobuf MovieEntity whose field 2 is MovieParams (fps = 3, frames = 4).
     */
    static SVGAVideoEntity parse(byte[] data) throws IOException, JSONException {
        if (data.length > 1 && data[0] == 'P' && data[1] == 'K') {
            try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(data))) {
                for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                    if (!entry.getName().equals("movie.spec")) continue;
                    JSONObject movie = new JSONObject(new String(zip.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("movie");
                    return new SVGAVideoEntity(movie.optInt("fps"), movie.optInt("frames"));
                }
            }
            throw new IOException("no movie.spec");
        }
        byte[] movie = new InflaterInputStream(new ByteArrayInputStream(data)).readAllBytes();
        int fps = 0, frames = 0;
        Fields entity = new Fields(movie, 0, movie.length);
        while (entity.next()) {
            if (entity.mField != 2) continue;
            Fields params = new Fields(movie, entity.mFrom, entity.mTo);
            while (params.next()) {
                if (params.mField == 3) fps = (int) params.mValue;
                if (params.mField == 4) frames = (int) params.mValue;
            }
        }
        return new SVGAVideoEntity(fps, frames);
    }

    /** Walks the fields of one protobuf message: a varint's value, or a length-delimited field's bounds. */
    private static final class Fields {
        final byte[] mData;
        final int mEnd;
        int mAt, mField, mFrom, mTo;
        long mValue;

        Fields(byte[] data, int from, int to) {
            mData = data;
            mAt = from;
            mEnd = to;
        }

        boolean next() throws IOException {
            if (mAt >= mEnd) return false;
            long key = varint();
            mField = (int) (key >>> 3);
            switch ((int) key & 7) {
                case 0: mValue = varint(); break;
                case 1: mAt += 8; break;
                case 2:
                    long length = varint();
                    if (length < 0 || length > mEnd - mAt) throw new IOException("truncated");
                    mFrom = mAt;
                    mTo = mAt += (int) length;
                    break;
                case 5: mAt += 4; break;
                default: throw new IOException("wire type " + (key & 7));
            }
            if (mAt > mEnd) throw new IOException("truncated");
            return true;
        }

        private long varint() throws IOException {
            long value = 0;
            for (int shift = 0; shift < 64; shift += 7) {
                if (mAt >= mEnd) throw new IOException("truncated");
                int b = mData[mAt++] & 0xff;
                value |= (long) (b & 0x7f) << shift;
                if (b < 0x80) return value;
            }
            throw new IOException("varint");
        }
    }
}
