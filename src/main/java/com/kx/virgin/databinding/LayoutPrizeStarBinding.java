/*
 * Gives typed access to the layout_prize_star layout: a RelativeLayout root holding an ImageView
 * and a TextView. The inflate overloads build the view tree and pass it to bind, which finds both
 * children by ID and builds the binding only if neither lookup returns null.
 */
package com.kx.virgin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kx.virgin.R;

public final class LayoutPrizeStarBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView light;

    @NonNull
    public final TextView number;

    public LayoutPrizeStarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView light,
                                  @NonNull TextView number) {
        this.rootView = rootView;
        this.light = light;
        this.number = number;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPrizeStarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPrizeStarBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is supplied only so the inflater can create matching layout params; the child
        // is added by hand afterwards, and only when attachToParent is true, which then requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.layout_prize_star, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPrizeStarBinding bind(@NonNull View rootView) {
        String missingId;
        // Lookups run in field order and stop at the first null, so if both views were absent the
        // exception would name only "light".
        missingId: {
            missingId = "light";
            ImageView light = rootView.findViewById(R.id.light);
            if (light == null) {
                break missingId;
            }

            missingId = "number";
            TextView number = rootView.findViewById(R.id.number);
            if (number == null) {
                break missingId;
            }

            // The root must itself be a RelativeLayout for this cast to succeed.
            return new LayoutPrizeStarBinding((RelativeLayout) rootView, light, number);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
