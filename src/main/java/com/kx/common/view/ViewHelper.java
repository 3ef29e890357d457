/*
 * Disables a view for the given milliseconds to absorb repeated taps, re-enabling it through a
 * delayed task posted on the same view.
 */
package com.kx.common.view;

import android.view.View;

import java.util.Objects;

public class ViewHelper {
    /**
     * 冻结一段防抖时间间隔
     */
    public static void setViewFreeze(final View view, int milliseconds) {
        view.setEnabled(false);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                Objects.requireNonNull(view).setEnabled(true);
            }
        }, milliseconds);
    }
}
