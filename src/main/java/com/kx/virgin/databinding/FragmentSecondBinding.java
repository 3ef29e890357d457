/*
 * Holds direct references to a ConstraintLayout-rooted layout with one Button and one TextView.
 * inflate builds the tree unattached, optionally adds it to parent, and passes it to bind. bind
 * finds the two children by id and either builds the holder or throws a NullPointerException
 * naming the first missing one.
 */
package com.kx.virgin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.kx.virgin.R;

@SuppressWarnings("unchecked")
public final class FragmentSecondBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button buttonSecond;

  @NonNull
  public final TextView textviewSecond;

  public FragmentSecondBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonSecond,
      @NonNull TextView textviewSecond) {
    this.rootView = rootView;
    this.buttonSecond = buttonSecond;
    this.textviewSecond = textviewSecond;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSecondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation keeps the returned view as the ConstraintLayout root that bind casts.
    View root = inflater.inflate(R.layout.fragment_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSecondBinding bind(@NonNull View rootView) {
    String missingId;
    // If button_second is absent the block exits at once, so textview_second is not checked.
    missing: {
      Button buttonSecond = rootView.findViewById(R.id.button_second);
      if (buttonSecond == null) {
        // The names reported are the field names, buttonSecond and textviewSecond, not the
        // resource ids.
        missingId = "buttonSecond";
        break missing;
      }

      TextView textviewSecond = rootView.findViewById(R.id.textview_second);
      if (textviewSecond == null) {
        missingId = "textviewSecond";
        break missing;
      }

      return new FragmentSecondBinding((ConstraintLayout) rootView, buttonSecond, textviewSecond);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
