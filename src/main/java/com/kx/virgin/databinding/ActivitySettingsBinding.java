/*
 * Binds the activity_settings layout, exposing its LinearLayout root, an AppButton with id logout
 * and a RecyclerView with id recycler. inflate builds the tree, optionally attaches it to a
 * parent, then bind resolves both children by id in a fixed order and returns a holder only when
 * each is present.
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
import com.kx.virgin.ui.component.AppButton;

public final class ActivitySettingsBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppButton logout;

  @NonNull
  public final RecyclerView recycler;

  public ActivitySettingsBinding(@NonNull LinearLayout rootView, @NonNull AppButton logout,
      @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.logout = logout;
    this.recycler = recycler;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // idName is set before each lookup so that a break leaves it naming the view that failed;
    // because logout is checked first, a layout missing both views reports logout.
    String idName;
    missingId: {
      idName = "logout";
      AppButton logout = (AppButton) rootView.findViewById(R.id.logout);
      if (logout == null) {
        break missingId;
      }

      idName = "recycler";
      RecyclerView recycler = (RecyclerView) rootView.findViewById(R.id.recycler);
      if (recycler == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the root must also be a LinearLayout or the cast
      // throws.
      return new ActivitySettingsBinding((LinearLayout) rootView, logout, recycler);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(idName));
  }
}
