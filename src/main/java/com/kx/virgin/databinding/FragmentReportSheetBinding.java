/*
 * Holds direct references to the report sheet layout's views: an AppCompatEditText, four
 * CheckedTextViews, a panel RelativeLayout and a submit Button under a RelativeLayout root.
 * inflate builds the tree without attaching it, optionally adds it to parent, and passes the root
 * to bind. bind resolves the seven ids in field order and either constructs the holder or throws a
 * NullPointerException naming the first id that was not found. The four options are separate
 * fields, so any selection rule among them lies with the caller.
 */
package com.kx.virgin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.kx.virgin.R;

@SuppressWarnings("unchecked")
public final class FragmentReportSheetBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatEditText content;

  @NonNull
  public final CheckedTextView option1;

  @NonNull
  public final CheckedTextView option2;

  @NonNull
  public final CheckedTextView option3;

  @NonNull
  public final CheckedTextView option4;

  @NonNull
  public final RelativeLayout panel;

  @NonNull
  public final Button submit;

  public FragmentReportSheetBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatEditText content, @NonNull CheckedTextView option1,
      @NonNull CheckedTextView option2, @NonNull CheckedTextView option3,
      @NonNull CheckedTextView option4, @NonNull RelativeLayout panel, @NonNull Button submit) {
    this.rootView = rootView;
    this.content = content;
    this.option1 = option1;
    this.option2 = option2;
    this.option3 = option3;
    this.option4 = option4;
    this.panel = panel;
    this.submit = submit;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view the layout's own root, which bind casts to
    // RelativeLayout.
    View root = inflater.inflate(R.layout.fragment_report_sheet, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportSheetBinding bind(@NonNull View rootView) {
    String missingId;
    // Example: if option3 is missing, content, option1 and option2 are found, the block exits at
    // option3, and option4, panel and submit are never looked up.
    missing: {
      AppCompatEditText content = rootView.findViewById(R.id.content);
      if (content == null) {
        missingId = "content";
        break missing;
      }

      CheckedTextView option1 = rootView.findViewById(R.id.option1);
      if (option1 == null) {
        missingId = "option1";
        break missing;
      }

      CheckedTextView option2 = rootView.findViewById(R.id.option2);
      if (option2 == null) {
        missingId = "option2";
        break missing;
      }

      CheckedTextView option3 = rootView.findViewById(R.id.option3);
      if (option3 == null) {
        missingId = "option3";
        break missing;
      }

      CheckedTextView option4 = rootView.findViewById(R.id.option4);
      if (option4 == null) {
        missingId = "option4";
        break missing;
      }

      RelativeLayout panel = rootView.findViewById(R.id.panel);
      if (panel == null) {
        missingId = "panel";
        break missing;
      }

      Button submit = rootView.findViewById(R.id.submit);
      if (submit == null) {
        missingId = "submit";
        break missing;
      }

      // Any root other than a RelativeLayout fails this cast with ClassCastException.
      return new FragmentReportSheetBinding((RelativeLayout) rootView, content, option1, option2,
          option3, option4, panel, submit);
    }
    // The message joins the fixed prefix with the field name, for example Missing required view
    // with ID: option3.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
