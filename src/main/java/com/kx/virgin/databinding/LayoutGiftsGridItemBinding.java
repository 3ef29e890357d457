/*
 * View binding for one gift grid cell in layout_gifts_grid_item. It holds the root RelativeLayout
 * plus an icon, a name, a price shown in an AppTextView, and a tag text view. inflate always
 * inflates detached, adds the root to the parent only when asked, and then calls bind. bind looks
 * up the four children in a fixed order and stops at the first one missing, throwing a
 * NullPointerException that names it. Otherwise it builds the holder from the found views.
 */
package com.kx.virgin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kx.virgin.R;
import com.kx.virgin.ui.component.text.AppTextView;

public final class LayoutGiftsGridItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final AppTextView price;

  @NonNull
  public final TextView tag;

  public LayoutGiftsGridItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
      @NonNull TextView name, @NonNull AppTextView price, @NonNull TextView tag) {
    this.rootView = rootView;
    this.icon = icon;
    this.name = name;
    this.price = price;
    this.tag = tag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGiftsGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGiftsGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so that inflate returns the cell root, which bind needs. If
    // attachToParent is true while parent is null, addView throws.
    View root = inflater.inflate(R.layout.layout_gifts_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGiftsGridItemBinding bind(@NonNull View rootView) {
    // idName holds the binding field name of the view being looked up
    String idName;
    // Each failed lookup breaks out of this block. Views after the first missing one are never
    // looked up.
    missingId: {
      idName = "icon";
      ImageView icon = rootView.findViewById(R.id.icon);
      if (icon == null) {
        break missingId;
      }

      idName = "name";
      TextView name = rootView.findViewById(R.id.name);
      if (name == null) {
        break missingId;
      }

      idName = "price";
      AppTextView price = rootView.findViewById(R.id.price);
      if (price == null) {
        break missingId;
      }

      idName = "tag";
      TextView tag = rootView.findViewById(R.id.tag);
      if (tag == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type throws
      // ClassCastException.
      return new LayoutGiftsGridItemBinding((RelativeLayout) rootView, icon, name, price, tag);
    }
    // For example, if icon and name are found but price is absent, idName is still "price" at the
    // break, so the message ends with "price".
    throw new NullPointerException("Missing required view with ID: ".concat(idName));
  }
}
