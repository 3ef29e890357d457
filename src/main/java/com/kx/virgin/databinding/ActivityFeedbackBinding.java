/*
 * Exposes the submit button of the activity_feedback layout alongside its LinearLayoutCompat root.
 * Callers get an instance from either inflate overload, or from bind on a tree they already hold.
 * Every path ends in bind, which checks that the button exists.
 */
package com.kx.virgin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.kx.virgin.R;

public final class ActivityFeedbackBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final Button submit;

    public ActivityFeedbackBinding(@NonNull LinearLayoutCompat rootView, @NonNull Button submit) {
        this.rootView = rootView;
        this.submit = submit;
    }

    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A null parent is allowed only with attachToParent false, since the attach step calls
        // addView on it.
        View root = inflater.inflate(R.layout.activity_feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFeedbackBinding bind(@NonNull View rootView) {
        String missingId;
        missingId: {
            // findViewById searches the root and its descendants, so the button may sit at any
            // depth under the root.
            Button submit = rootView.findViewById(R.id.submit);
            if (submit == null) {
                missingId = "submit";
                break missingId;
            }

            return new ActivityFeedbackBinding((LinearLayoutCompat) rootView, submit);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
