/*
 * Gives direct access to the seven named views of the activity_exchange layout under its
 * RelativeLayout root: two images, the bind and history texts, a points AppTextView, a TabLayout
 * and a ViewPager2. Instances come from bind, called either directly on an inflated tree or
 * through the inflate methods, and hold every view as a non-null final field. Nothing in this
 * class links tabs and viewpager, so any pairing is up to the caller.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.kx.virgin.R;
import com.kx.virgin.ui.component.text.AppTextView;

public final class ActivityExchangeBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView background;

    @NonNull
    public final ImageView backward;

    @NonNull
    public final TextView bind;

    @NonNull
    public final TextView history;

    @NonNull
    public final AppTextView points;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final ViewPager2 viewpager;

    public ActivityExchangeBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView background, @NonNull ImageView backward, @NonNull TextView bind,
            @NonNull TextView history, @NonNull AppTextView points, @NonNull TabLayout tabs,
            @NonNull ViewPager2 viewpager) {
        this.rootView = rootView;
        this.background = background;
        this.backward = backward;
        this.bind = bind;
        this.history = history;
        this.points = points;
        this.tabs = tabs;
        this.viewpager = viewpager;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityExchangeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityExchangeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the root's layout attributes resolve
        // against that parent without adding it yet; the addView below does the attach when asked.
        View root = inflater.inflate(R.layout.activity_exchange, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityExchangeBinding bind(@NonNull View rootView) {
        // Holds the ID of the first lookup that returned null; it is only read after a break, so
        // it is always assigned before the throw.
        String missingId;
        missingId: {
            ImageView background = rootView.findViewById(R.id.background);
            if (background == null) {
                missingId = "background";
                break missingId;
            }

            ImageView backward = rootView.findViewById(R.id.backward);
            if (backward == null) {
                missingId = "backward";
                break missingId;
            }

            TextView bind = rootView.findViewById(R.id.bind);
            if (bind == null) {
                missingId = "bind";
                break missingId;
            }

            TextView history = rootView.findViewById(R.id.history);
            if (history == null) {
                missingId = "history";
                break missingId;
            }

            AppTextView points = rootView.findViewById(R.id.points);
            if (points == null) {
                missingId = "points";
                break missingId;
            }

            TabLayout tabs = rootView.findViewById(R.id.tabs);
            if (tabs == null) {
                missingId = "tabs";
                break missingId;
            }

            // With seven lookups in sequence, a tree missing both tabs and viewpager reports only
            // tabs, since the first null breaks out before the rest are tried.
            ViewPager2 viewpager = rootView.findViewById(R.id.viewpager);
            if (viewpager == null) {
                missingId = "viewpager";
                break missingId;
            }

            return new ActivityExchangeBinding((RelativeLayout) rootView, background, backward,
                    bind, history, points, tabs, viewpager);
        }
        // Reached only through a break; for example, a tree without points gives the message
        // Missing required view with ID: points.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
