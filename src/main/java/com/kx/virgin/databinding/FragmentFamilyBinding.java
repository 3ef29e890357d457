/*
 * Wraps the fragment_family layout, whose root FrameLayout is the only view it exposes. inflate
 * builds the view tree and passes it to bind, which checks for null and casts the root. No child
 * lookups are made, so the layout needs nothing beyond a FrameLayout root.
 */
package com.kx.virgin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kx.virgin.R;

public final class FragmentFamilyBinding {
  @NonNull
  public final FrameLayout rootView;

  public FragmentFamilyBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFamilyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_family, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFamilyBinding bind(@NonNull View rootView) {
    // The annotation does not stop a null at runtime, so this check raises a NullPointerException
    // whose message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root other than a FrameLayout throws ClassCastException.
    return new FragmentFamilyBinding((FrameLayout) rootView);
  }
}
