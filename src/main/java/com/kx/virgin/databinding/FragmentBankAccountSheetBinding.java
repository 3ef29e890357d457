/*
 * Binds the fragment_bank_account_sheet layout, exposing a RelativeLayout root, two AppInput
 * fields with ids account and name, an inner RelativeLayout panel and a submit Button. inflate
 * builds the tree, attaches it to a parent only when asked, and passes it to bind, which checks
 * the four ids in the order account, name, panel, submit and constructs the holder once all are
 * found.
 */
package com.kx.virgin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kx.virgin.R;
import com.kx.virgin.ui.component.text.AppInput;

public final class FragmentBankAccountSheetBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppInput account;

  @NonNull
  public final AppInput name;

  /**
   * A second RelativeLayout inside the root, separate from rootView.
   */
  @NonNull
  public final RelativeLayout panel;

  @NonNull
  public final Button submit;

  public FragmentBankAccountSheetBinding(@NonNull RelativeLayout rootView,
      @NonNull AppInput account, @NonNull AppInput name, @NonNull RelativeLayout panel,
      @NonNull Button submit) {
    this.rootView = rootView;
    this.account = account;
    this.name = name;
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
  public static FragmentBankAccountSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBankAccountSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout parameters; adding to it happens in the next step,
    // and only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_bank_account_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBankAccountSheetBinding bind(@NonNull View rootView) {
    String idName;
    // The first null lookup ends the block, so only one missing id is reported even if several are
    // absent, for example account when both account and submit are missing.
    missingId: {
      idName = "account";
      AppInput account = (AppInput) rootView.findViewById(R.id.account);
      if (account == null) {
        break missingId;
      }

      idName = "name";
      AppInput name = (AppInput) rootView.findViewById(R.id.name);
      if (name == null) {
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

      return new FragmentBankAccountSheetBinding((RelativeLayout) rootView, account, name, panel,
          submit);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(idName));
  }
}
