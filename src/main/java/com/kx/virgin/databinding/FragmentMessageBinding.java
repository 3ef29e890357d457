/*
 * Holds direct references to the message layout's views: the LinearLayout root, two ImageViews and
 * two nested LinearLayouts. inflate builds the tree unattached, optionally adds it to parent, and
 * hands it to bind. bind resolves each child by id in a fixed order and either builds the holder
 * or throws naming the first missing view.
 */
package com.kx.virgin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kx.virgin.R;

@SuppressWarnings("unchecked")
public final class FragmentMessageBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView friendship;

  @NonNull
  public final LinearLayout notice;

  @NonNull
  public final ImageView readBat;

  @NonNull
  public final LinearLayout secretary;

  public FragmentMessageBinding(@NonNull LinearLayout rootView, @NonNull ImageView friendship,
      @NonNull LinearLayout notice, @NonNull ImageView readBat,
      @NonNull LinearLayout secretary) {
    this.rootView = rootView;
    this.friendship = friendship;
    this.notice = notice;
    this.readBat = readBat;
    this.secretary = secretary;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_message, parent, false);
    if (attachToParent) {
      // Adding after inflation keeps root as the layout's own LinearLayout; a null parent with
      // attachToParent true throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageBinding bind(@NonNull View rootView) {
    String missingId;
    // The labeled block is left at the first failed lookup, leaving missingId set for the throw
    // below.
    missing: {
      ImageView friendship = rootView.findViewById(R.id.friendship);
      if (friendship == null) {
        missingId = "friendship";
        break missing;
      }

      LinearLayout notice = rootView.findViewById(R.id.notice);
      if (notice == null) {
        missingId = "notice";
        break missing;
      }

      ImageView readBat = rootView.findViewById(R.id.read_bat);
      if (readBat == null) {
        // The reported name is the field name readBat, not the resource id read_bat.
        missingId = "readBat";
        break missing;
      }

      LinearLayout secretary = rootView.findViewById(R.id.secretary);
      if (secretary == null) {
        missingId = "secretary";
        break missing;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FragmentMessageBinding((LinearLayout) rootView, friendship, notice, readBat,
          secretary);
    }
    // Example: if notice is absent, the message reads Missing required view with ID: notice.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
