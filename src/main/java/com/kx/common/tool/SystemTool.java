/*
 * Reads the application's label from the package manager as plain text.
 */
package com.kx.common.tool;

import android.content.Context;

public class SystemTool {

    /**
     * The application's label.
     */
    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
