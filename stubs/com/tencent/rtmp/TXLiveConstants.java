// Stand-in for Tencent's live player SDK (not served by any registry): the play event codes.
package com.tencent.rtmp;

public class TXLiveConstants {
    public static final int PLAY_EVT_RCV_FIRST_I_FRAME = 2003;
    public static final int PLAY_EVT_RCV_FIRST_AUDIO_FRAME = 2026;
}
