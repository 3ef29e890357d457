// Stand-in for Tencent's live player SDK (not served by any registry): the player's cache and retry settings, kept as given.
package com.tencent.rtmp;

/**
 * Kept but never applied, unlike in the SDK.
 */
public class TXLivePlayConfig {
    boolean mAutoAdjustCacheTime;
    float mMinAutoAdjustCacheTime;
    float mMaxAutoAdjustCacheTime;
    int mConnectRetryCount;
    int mConnectRetryInterval;

    public void setAutoAdjustCacheTime(boolean autoAdjust) {
        mAutoAdjustCacheTime = autoAdjust;
    }

    public void setMinAutoAdjustCacheTime(float seconds) {
        mMinAutoAdjustCacheTime = seconds;
    }

    public void setMaxAutoAdjustCacheTime(float seconds) {
        mMaxAutoAdjustCacheTime = seconds;
    }

    public void setConnectRetryCount(int count) {
        mConnectRetryCount = count;
    }

    public void setConnectRetryInterval(int seconds) {
        mConnectRetryInterval = seconds;
    }
}
