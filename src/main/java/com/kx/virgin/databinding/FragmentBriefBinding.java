/*
 * Binds the fragment_brief layout, which exposes only its FrameLayout root. inflate creates the
 * tree, adds it to a parent when asked and passes it to bind, which has no child ids to resolve
 * and simply wraps the root.
 */
package com.kx.virgin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kx.virgin.R;

public final class FragmentBriefBinding {
  @NonNull
  public final FrameLayout rootView;

  public FragmentBriefBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static FragmentBriefBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBriefBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_brief, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBriefBinding bind(@NonNull View rootView) {
    // With nothing to look up, this explicit check is the only guard against a null view, throwing
    // NullPointerException with message rootView; a root that is not a FrameLayout fails the cast
    // below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentBriefBinding((FrameLayout) rootView);
  }
}
