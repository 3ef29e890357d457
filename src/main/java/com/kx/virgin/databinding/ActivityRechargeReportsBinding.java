/*
 * Wraps the activity_recharge_reports layout in a holder with typed, non-null references to its
 * LinearLayout root and its RecyclerView with id recycler. Both inflate overloads inflate the
 * layout and pass the new root to bind, which does the id lookup and builds the holder; bind can
 * also be called on a view inflated elsewhere.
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

public final class ActivityRechargeReportsBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  public ActivityRechargeReportsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recycler) {
    this.rootView = rootView;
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
  public static ActivityRechargeReportsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRechargeReportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so the view joins parent only through addView below,
    // and attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_recharge_reports, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRechargeReportsBinding bind(@NonNull View rootView) {
    String idName;
    // A failed lookup breaks to the single throw below, whose message names the id, as in Missing
    // required view with ID: recycler.
    missingId: {
      idName = "recycler";
      RecyclerView recycler = (RecyclerView) rootView.findViewById(R.id.recycler);
      if (recycler == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ActivityRechargeReportsBinding((LinearLayout) rootView, recycler);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(idName));
  }
}
