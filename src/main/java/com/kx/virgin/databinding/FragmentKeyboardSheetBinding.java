/*
 * Holds typed references to the fragment_keyboard_sheet layout: its RelativeLayout root, header
 * and panel containers, an AppCompatEditText input, three ImageViews (backspace, pattern, send)
 * and a RecyclerView. inflate builds the view tree and passes it to bind. bind checks the seven
 * children in field order and throws a NullPointerException naming the first one missing. After a
 * successful bind all fields are set, and since they are final they never change.
 */
package com.kx.virgin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import com.kx.virgin.R;

public final class FragmentKeyboardSheetBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView backspace;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final AppCompatEditText input;

  @NonNull
  public final RelativeLayout panel;

  @NonNull
  public final ImageView pattern;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final ImageView send;

  /**
   * Stores the views as given; it performs no null or type checks.
   */
  public FragmentKeyboardSheetBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backspace, @NonNull RelativeLayout header,
      @NonNull AppCompatEditText input, @NonNull RelativeLayout panel, @NonNull ImageView pattern,
      @NonNull RecyclerView recycler, @NonNull ImageView send) {
    this.rootView = rootView;
    this.backspace = backspace;
    this.header = header;
    this.input = input;
    this.panel = panel;
    this.pattern = pattern;
    this.recycler = recycler;
    this.send = send;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKeyboardSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKeyboardSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_keyboard_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKeyboardSheetBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first one missing is reported by name.
    int id;
    String missingId;
    // Any break leaves this block with missingId naming the lookup that returned null.
    missingId: {
      id = R.id.backspace;
      missingId = "backspace";
      ImageView backspace = rootView.findViewById(id);
      if (backspace == null) {
        break missingId;
      }

      id = R.id.header;
      missingId = "header";
      RelativeLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.input;
      missingId = "input";
      // If the view with this ID is not an AppCompatEditText, the assignment throws
      // ClassCastException instead of reaching the null check.
      AppCompatEditText input = rootView.findViewById(id);
      if (input == null) {
        break missingId;
      }

      id = R.id.panel;
      missingId = "panel";
      RelativeLayout panel = rootView.findViewById(id);
      if (panel == null) {
        break missingId;
      }

      id = R.id.pattern;
      missingId = "pattern";
      ImageView pattern = rootView.findViewById(id);
      if (pattern == null) {
        break missingId;
      }

      id = R.id.recycler;
      missingId = "recycler";
      // The ID recycler is searched only within this root, so a view with the same ID in another
      // layout does not interfere.
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.send;
      missingId = "send";
      ImageView send = rootView.findViewById(id);
      if (send == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root type throws ClassCastException.
      return new FragmentKeyboardSheetBinding((RelativeLayout) rootView, backspace, header, input,
          panel, pattern, recycler, send);
    }
    // For example, a layout lacking send reports "Missing required view with ID: send" after the
    // other six are found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
