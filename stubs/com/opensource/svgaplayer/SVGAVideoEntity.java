// Stand-in for the SVGA player library (not served by any registry): a decoded animation, kept as the bytes read.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    final byte[] mData;

    SVGAVideoEntity(byte[] data) {
        mData = data;
    }
}
