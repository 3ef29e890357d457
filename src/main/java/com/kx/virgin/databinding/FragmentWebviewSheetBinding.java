/*
 * Plain view binding for fragment_webview_sheet, exposing the root RelativeLayout and its child
 * container, with no variables or rebinding. inflate always inflates without attaching, adds the
 * root to the parent itself when asked, and then calls bind. bind looks up the container and
 * throws a NullPointerException naming it when the view is absent.
 */
package com.kx.virgin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kx.virgin.R;

public final class FragmentWebviewSheetBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  public FragmentWebviewSheetBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebviewSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebviewSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes inflate return the layout root rather than the
    // parent, so bind receives the right view. If attachToParent is true while parent is null,
    // addView throws.
    View root = inflater.inflate(R.layout.fragment_webview_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebviewSheetBinding bind(@NonNull View rootView) {
    // idName holds the binding field name of the view being looked up
    String idName;
    // A break from this labeled block skips the return and reaches the throw, with idName naming
    // the lookup that failed.
    missingId: {
      idName = "container";
      RelativeLayout container = rootView.findViewById(R.id.container);
      if (container == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type throws
      // ClassCastException.
      return new FragmentWebviewSheetBinding((RelativeLayout) rootView, container);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(idName));
  }
}
