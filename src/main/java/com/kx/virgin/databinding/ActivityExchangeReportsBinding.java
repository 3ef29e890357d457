/*
 * Binds the activity_exchange_reports layout, a LinearLayout root holding a single RecyclerView.
 * inflate builds the tree and defers to bind, which looks up the recycler by ID. bind then either
 * returns a binding holding both views or throws naming the ID when it is absent.
 */
package com.kx.virgin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.kx.virgin.R;

public final class ActivityExchangeReportsBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView recycler;

    public ActivityExchangeReportsBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView recycler) {
        this.rootView = rootView;
        this.recycler = recycler;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityExchangeReportsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityExchangeReportsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is handled here rather than by the inflater, so bind receives the same
        // layout root whether or not it is later added to parent.
        View root = inflater.inflate(R.layout.activity_exchange_reports, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityExchangeReportsBinding bind(@NonNull View rootView) {
        String missingId;
        missingId: {
            RecyclerView recycler = rootView.findViewById(R.id.recycler);
            if (recycler == null) {
                missingId = "recycler";
                break missingId;
            }

            // The cast to LinearLayout is not checked against the layout; a root of another type
            // throws ClassCastException.
            return new ActivityExchangeReportsBinding((LinearLayout) rootView, recycler);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
