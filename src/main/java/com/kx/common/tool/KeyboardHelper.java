/*
 * Shows or hides the soft keyboard for one view through the InputMethodManager.
 */
package com.kx.common.tool;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardHelper {

    public static void showSoftInput(Context context, View view) {
        // Focus is requested first because the keyboard opens for the focused view.
        view.requestFocus();
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideSoftInput(Context context, View view) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding is keyed by the view's window token, so the view should be attached to a window.
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
