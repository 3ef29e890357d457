/*
 * Callback that receives a clicked view together with a Bundle.
 */
package com.kx.virgin.ui.interfaces;

import android.os.Bundle;
import android.view.View;

public interface OnViewListener {
    void click(View view, Bundle bundle);
}
