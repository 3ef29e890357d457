/*
 * Binds the activity_main layout: a RelativeLayout root holding a ViewPager2 called container and
 * a BottomNavigation called indicator. bind finds both by ID, container first. It either returns a
 * binding with all three views or throws naming the first absent ID. The inflate overloads just
 * build the tree and pass it to bind, and nothing here connects the pager with the navigation
 * view.
 */
package com.kx.virgin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.kx.virgin.R;
import com.kx.virgin.ui.component.navigate.BottomNavigation;

public final class ActivityMainBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ViewPager2 container;

    @NonNull
    public final BottomNavigation indicator;

    public ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull ViewPager2 container,
            @NonNull BottomNavigation indicator) {
        this.rootView = rootView;
        this.container = container;
        this.indicator = indicator;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument is fixed at false so the root is never attached twice; when
        // attachToParent is true, the explicit addView below attaches it once.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        String missingId;
        missingId: {
            ViewPager2 container = rootView.findViewById(R.id.container);
            if (container == null) {
                missingId = "container";
                break missingId;
            }

            BottomNavigation indicator = rootView.findViewById(R.id.indicator);
            if (indicator == null) {
                missingId = "indicator";
                break missingId;
            }

            return new ActivityMainBinding((RelativeLayout) rootView, container, indicator);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
