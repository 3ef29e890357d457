/*
 * Gives typed access to the four child views of the fragment_dispatch_red_packet layout and to its
 * RelativeLayout root. inflate creates the view tree and calls bind. bind looks up assets, panel,
 * tabs and viewpager by ID in that order and fails with a named NullPointerException on the first
 * one absent. A returned instance therefore has every field set and none null.
 */
package com.kx.virgin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.kx.virgin.R;
import com.kx.virgin.ui.component.text.AppTextView;

public final class FragmentDispatchRedPacketBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppTextView assets;

  @NonNull
  public final RelativeLayout panel;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager2 viewpager;

  /**
   * Assigns the views without checking them; only bind ensures they are non-null.
   */
  public FragmentDispatchRedPacketBinding(@NonNull RelativeLayout rootView,
      @NonNull AppTextView assets, @NonNull RelativeLayout panel, @NonNull TabLayout tabs,
      @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.assets = assets;
    this.panel = panel;
    this.tabs = tabs;
    this.viewpager = viewpager;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDispatchRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDispatchRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps layout params derived from parent.
    // Attaching is then done by hand only when asked, which needs a non-null parent or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_dispatch_red_packet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDispatchRedPacketBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first one missing is reported by name.
    int id;
    String missingId;
    // Each lookup records its name before searching, so a break carries the right name to the
    // throw.
    missingId: {
      id = R.id.assets;
      missingId = "assets";
      AppTextView assets = rootView.findViewById(id);
      if (assets == null) {
        break missingId;
      }

      id = R.id.panel;
      missingId = "panel";
      RelativeLayout panel = rootView.findViewById(id);
      if (panel == null) {
        break missingId;
      }

      id = R.id.tabs;
      missingId = "tabs";
      TabLayout tabs = rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.viewpager;
      missingId = "viewpager";
      ViewPager2 viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; another root type throws
      // ClassCastException.
      return new FragmentDispatchRedPacketBinding((RelativeLayout) rootView, assets, panel, tabs,
          viewpager);
    }
    // For example, a missing tabs view gives "Missing required view with ID: tabs", and viewpager
    // is not checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
