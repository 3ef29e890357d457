/*
 * Binds the fragment_bind_mobile_sheet layout: a RelativeLayout root containing a ValidatorInput
 * code, a LinearLayout form, an AppInput mobile, a TextView original, a RelativeLayout panel and a
 * submit Button. inflate creates the tree, adds it to a parent only on request and calls bind,
 * which resolves the six ids in that order and builds the holder only after every lookup succeeds.
 */
package com.kx.virgin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kx.virgin.R;
import com.kx.virgin.ui.component.text.AppInput;
import com.kx.virgin.ui.component.text.ValidatorInput;

public final class FragmentBindMobileSheetBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ValidatorInput code;

  @NonNull
  public final LinearLayout form;

  @NonNull
  public final AppInput mobile;

  @NonNull
  public final TextView original;

  @NonNull
  public final RelativeLayout panel;

  @NonNull
  public final Button submit;

  public FragmentBindMobileSheetBinding(@NonNull RelativeLayout rootView,
      @NonNull ValidatorInput code, @NonNull LinearLayout form, @NonNull AppInput mobile,
      @NonNull TextView original, @NonNull RelativeLayout panel, @NonNull Button submit) {
    this.rootView = rootView;
    this.code = code;
    this.form = form;
    this.mobile = mobile;
    this.original = original;
    this.panel = panel;
    this.submit = submit;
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
  public static FragmentBindMobileSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBindMobileSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; addView below does it when attachToParent is true, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bind_mobile_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBindMobileSheetBinding bind(@NonNull View rootView) {
    // idName is overwritten before each of the six lookups; when one returns null the break skips
    // the rest and the throw reports that id, e.g. form if code was found and form was not.
    String idName;
    missingId: {
      idName = "code";
      ValidatorInput code = (ValidatorInput) rootView.findViewById(R.id.code);
      if (code == null) {
        break missingId;
      }

      idName = "form";
      // findViewById searches the whole tree under rootView, so a child nested inside form or
      // panel is found just as a direct child would be.
      LinearLayout form = (LinearLayout) rootView.findViewById(R.id.form);
      if (form == null) {
        break missingId;
      }

      idName = "mobile";
      AppInput mobile = (AppInput) rootView.findViewById(R.id.mobile);
      if (mobile == null) {
        break missingId;
      }

      idName = "original";
      TextView original = (TextView) rootView.findViewById(R.id.original);
      if (original == null) {
        break missingId;
      }

      idName = "panel";
      RelativeLayout panel = (RelativeLayout) rootView.findViewById(R.id.panel);
      if (panel == null) {
        break missingId;
      }

      idName = "submit";
      Button submit = (Button) rootView.findViewById(R.id.submit);
      if (submit == null) {
        break missingId;
      }

      // Every argument is non-null here; only the root's type is still assumed, via the
      // RelativeLayout cast.
      return new FragmentBindMobileSheetBinding((RelativeLayout) rootView, code, form, mobile,
          original, panel, submit);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(idName));
  }
}
