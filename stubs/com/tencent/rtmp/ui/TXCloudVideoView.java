// Stand-in for Tencent's live player SDK (not served by any registry): the video surface, a plain dark frame with no video.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {
    public TXCloudVideoView(Context context) {
        this(context, null);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Shows no video, unlike the SDK's view.
        setBackgroundColor(Color.parseColor("#202020"));
    }
}
