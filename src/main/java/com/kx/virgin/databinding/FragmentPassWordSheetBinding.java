/*
 * Holds direct references to the password sheet layout's views: a ValidatorInput, two AppInput
 * fields, a form LinearLayout, a panel RelativeLayout and a submit Button, all under a
 * RelativeLayout root. inflate builds the tree unattached, adds it to parent only when asked, and
 * hands it to bind. bind looks up the six ids in a fixed order and either builds the holder or
 * throws a NullPointerException that names the first missing id.
 */
package com.kx.virgin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kx.virgin.R;
import com.kx.virgin.ui.component.text.AppInput;
import com.kx.virgin.ui.component.text.ValidatorInput;

@SuppressWarnings("unchecked")
public final class FragmentPassWordSheetBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ValidatorInput code;

  @NonNull
  public final AppInput confirm;

  @NonNull
  public final LinearLayout form;

  @NonNull
  public final RelativeLayout panel;

  @NonNull
  public final AppInput passwd;

  @NonNull
  public final Button submit;

  public FragmentPassWordSheetBinding(@NonNull RelativeLayout rootView,
      @NonNull ValidatorInput code, @NonNull AppInput confirm, @NonNull LinearLayout form,
      @NonNull RelativeLayout panel, @NonNull AppInput passwd, @NonNull Button submit) {
    this.rootView = rootView;
    this.code = code;
    this.confirm = confirm;
    this.form = form;
    this.panel = panel;
    this.passwd = passwd;
    this.submit = submit;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPassWordSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPassWordSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent supplies its layout parameters, while false keeps inflate returning the
    // layout root that bind expects.
    View root = inflater.inflate(R.layout.fragment_pass_word_sheet, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPassWordSheetBinding bind(@NonNull View rootView) {
    String missingId;
    // Each lookup that returns null sets missingId and leaves the block, so at most one name is
    // reported and later ids go unchecked.
    missing: {
      ValidatorInput code = rootView.findViewById(R.id.code);
      if (code == null) {
        missingId = "code";
        break missing;
      }

      AppInput confirm = rootView.findViewById(R.id.confirm);
      if (confirm == null) {
        missingId = "confirm";
        break missing;
      }

      LinearLayout form = rootView.findViewById(R.id.form);
      if (form == null) {
        missingId = "form";
        break missing;
      }

      RelativeLayout panel = rootView.findViewById(R.id.panel);
      if (panel == null) {
        missingId = "panel";
        break missing;
      }

      AppInput passwd = rootView.findViewById(R.id.passwd);
      if (passwd == null) {
        missingId = "passwd";
        break missing;
      }

      Button submit = rootView.findViewById(R.id.submit);
      if (submit == null) {
        missingId = "submit";
        break missing;
      }

      // The cast requires a RelativeLayout root; any other root type throws ClassCastException.
      return new FragmentPassWordSheetBinding((RelativeLayout) rootView, code, confirm, form, panel,
          passwd, submit);
    }
    // Example: if only submit is absent, the message is Missing required view with ID: submit.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
