/*
 * Shows short toasts, optionally placed by a Gravity value.
 */
package com.kx.common.tool;

import android.widget.Toast;

import com.kx.common.cache.Cache;

/**
 * Short toasts from the application context that Cache holds.
 */
public class ToastHelper {

    public static void Short(String message) {
        // Depends on Cache.mContext already holding a context when this is called.
        Toast.makeText(Cache.mContext, message, Toast.LENGTH_SHORT).show();
    }

    public static void Short(String message, int gravity) {
        Toast toast = Toast.makeText(Cache.mContext, message, Toast.LENGTH_SHORT);
        // Both offsets are zero, so the toast sits right at the chosen gravity position.
        toast.setGravity(gravity, 0, 0);
        toast.show();
    }
}
