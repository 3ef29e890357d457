/*
 * Starts activities from a Context by intent, by class, by class with AppMeta extras, or by class
 * name.
 */
package com.kx.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class Router {

    public static void path(Context context, Intent intent) {
        context.startActivity(intent);
    }

    public static void path(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        context.startActivity(intent);
    }

    public static void path(Context context, Class<?> cls, AppMeta arguments) {
        Intent intent = new Intent(context, cls);
        intent.putExtras(arguments.bundle());
        path(context, intent);
    }

    public static void path(Context context, Class<?> cls, boolean isDestroy) {
        path(context, cls);
        // The cast needs an Activity context; any other context throws ClassCastException after
        // the new activity has already started.
        if (isDestroy) {
            ((Activity) context).finish();
        }
    }

    public static void path(Context context, String outerPath) {
        Intent intent = new Intent();
        // The class is resolved in the context's own package, so outerPath must be a full class
        // name.
        intent.setClassName(context, outerPath);
        Router.path(context, intent);
    }
}
