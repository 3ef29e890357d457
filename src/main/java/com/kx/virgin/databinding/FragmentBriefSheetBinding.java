/*
 * Binds the fragment_brief_sheet layout: a RelativeLayout root holding a RecyclerView with id
 * actionbar, an ImageView avatar, a RelativeLayout panel and an AppTextView profile. inflate
 * creates the tree, adds it to a parent only when attachToParent is true and calls bind, which
 * resolves actionbar, avatar, panel and profile in that order and throws on the first one missing.
 */
package com.kx.virgin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.kx.virgin.R;
import com.kx.virgin.ui.component.text.AppTextView;

public final class FragmentBriefSheetBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Typed as RecyclerView, so the view with id actionbar must be one or the cast in bind fails.
   */
  @NonNull
  public final RecyclerView actionbar;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final RelativeLayout panel;

  @NonNull
  public final AppTextView profile;

  public FragmentBriefSheetBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView actionbar, @NonNull ImageView avatar, @NonNull RelativeLayout panel,
      @NonNull AppTextView profile) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.avatar = avatar;
    this.panel = panel;
    this.profile = profile;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static FragmentBriefSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBriefSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters here; attaching is left to addView, which needs
    // parent non-null.
    View root = inflater.inflate(R.layout.fragment_brief_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBriefSheetBinding bind(@NonNull View rootView) {
    // Each id is written to idName before its lookup so the message after a break names it, e.g.
    // Missing required view with ID: avatar when only avatar is absent.
    String idName;
    missingId: {
      idName = "actionbar";
      RecyclerView actionbar = (RecyclerView) rootView.findViewById(R.id.actionbar);
      if (actionbar == null) {
        break missingId;
      }

      idName = "avatar";
      ImageView avatar = (ImageView) rootView.findViewById(R.id.avatar);
      if (avatar == null) {
        break missingId;
      }

      idName = "panel";
      RelativeLayout panel = (RelativeLayout) rootView.findViewById(R.id.panel);
      if (panel == null) {
        break missingId;
      }

      idName = "profile";
      AppTextView profile = (AppTextView) rootView.findViewById(R.id.profile);
      if (profile == null) {
        break missingId;
      }

      return new FragmentBriefSheetBinding((RelativeLayout) rootView, actionbar, avatar, panel,
          profile);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(idName));
  }
}
