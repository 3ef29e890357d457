/*
 * Collects typed references to the eight child views of the fragment_giving_sheet layout and to
 * its RelativeLayout root, among them a WrapSpinner, a TabLayout and a ViewPager2. inflate creates
 * the view tree and hands it to bind. bind looks up each child by ID in field order and stops at
 * the first one missing with a NullPointerException naming it. A returned instance therefore never
 * has a null field, and the object has no state besides these references.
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
import com.kx.virgin.ui.component.spinner.WrapSpinner;
import com.kx.virgin.ui.component.text.AppTextView;

public final class FragmentGivingSheetBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppTextView assets;

  @NonNull
  public final ImageView banner;

  @NonNull
  public final WrapSpinner count;

  @NonNull
  public final AppTextView giving;

  @NonNull
  public final RelativeLayout panel;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TextView target;

  @NonNull
  public final ViewPager2 viewpager;

  /**
   * Assigns all nine views without checks; bind is what guarantees they are present.
   */
  public FragmentGivingSheetBinding(@NonNull RelativeLayout rootView,
      @NonNull AppTextView assets, @NonNull ImageView banner, @NonNull WrapSpinner count,
      @NonNull AppTextView giving, @NonNull RelativeLayout panel, @NonNull TabLayout tabs,
      @NonNull TextView target, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.assets = assets;
    this.banner = banner;
    this.count = count;
    this.giving = giving;
    this.panel = panel;
    this.tabs = tabs;
    this.target = target;
    this.viewpager = viewpager;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGivingSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGivingSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root matching layout params without attaching it. Attaching happens
    // only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_giving_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGivingSheetBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first one missing is reported by name.
    int id;
    String missingId;
    // Each name is recorded before its lookup, so any break carries the name of the view that
    // failed.
    missingId: {
      id = R.id.assets;
      missingId = "assets";
      AppTextView assets = rootView.findViewById(id);
      if (assets == null) {
        break missingId;
      }

      id = R.id.banner;
      missingId = "banner";
      // If the view with this ID is not an ImageView, the generic findViewById result fails with
      // ClassCastException at this assignment rather than producing null.
      ImageView banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.count;
      missingId = "count";
      // The view with ID count must be a WrapSpinner or a subclass of it, or the assignment throws
      // ClassCastException.
      WrapSpinner count = rootView.findViewById(id);
      if (count == null) {
        break missingId;
      }

      id = R.id.giving;
      missingId = "giving";
      AppTextView giving = rootView.findViewById(id);
      if (giving == null) {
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

      id = R.id.target;
      missingId = "target";
      TextView target = rootView.findViewById(id);
      if (target == null) {
        break missingId;
      }

      id = R.id.viewpager;
      missingId = "viewpager";
      ViewPager2 viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other type throws
      // ClassCastException.
      return new FragmentGivingSheetBinding((RelativeLayout) rootView, assets, banner, count,
          giving, panel, tabs, target, viewpager);
    }
    // For example, if target is absent the message ends in "target", and viewpager is never looked
    // up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
