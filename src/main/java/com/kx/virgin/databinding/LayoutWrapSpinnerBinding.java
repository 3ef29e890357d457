/*
 * Gives typed access to the layout_wrap_spinner layout, a RelativeLayout root around a single
 * Spinner. inflate builds the tree and hands it to bind, which finds the Spinner by ID and returns
 * a binding, or throws when the Spinner is absent.
 */
package com.kx.virgin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kx.virgin.R;

public final class LayoutWrapSpinnerBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final Spinner spinner;

    public LayoutWrapSpinnerBinding(@NonNull RelativeLayout rootView, @NonNull Spinner spinner) {
        this.rootView = rootView;
        this.spinner = spinner;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutWrapSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutWrapSpinnerBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving the parent with false sizes the new root for that parent without attaching it;
        // the branch below attaches on request and then needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_wrap_spinner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutWrapSpinnerBinding bind(@NonNull View rootView) {
        String missingId;
        missingId: {
            // Only one lookup guards this block, so a failure always reports "spinner".
            missingId = "spinner";
            Spinner spinner = rootView.findViewById(R.id.spinner);
            if (spinner == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws ClassCastException.
            return new LayoutWrapSpinnerBinding((RelativeLayout) rootView, spinner);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
