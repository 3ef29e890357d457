/*
 * View binding for one gift-giving bubble in layout_giving_bubble_item. It holds the root
 * LinearLayout and six children: avatar, a nested LinearLayout named bound, count, gift icon, gift
 * name and nickname. inflate always inflates detached, adds the root to the parent only when
 * asked, and passes the root to bind. bind checks the six children in a fixed order and throws a
 * NullPointerException naming the first missing one. Otherwise it constructs the holder.
 */
package com.kx.virgin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kx.virgin.R;

public final class LayoutGivingBubbleItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final LinearLayout bound;

  @NonNull
  public final TextView count;

  @NonNull
  public final ImageView giftIcon;

  @NonNull
  public final TextView giftName;

  @NonNull
  public final TextView nickname;

  public LayoutGivingBubbleItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatar,
      @NonNull LinearLayout bound, @NonNull TextView count, @NonNull ImageView giftIcon,
      @NonNull TextView giftName, @NonNull TextView nickname) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.bound = bound;
    this.count = count;
    this.giftIcon = giftIcon;
    this.giftName = giftName;
    this.nickname = nickname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGivingBubbleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGivingBubbleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so that inflate returns the bubble root rather than the parent. If
    // attachToParent is true while parent is null, addView throws.
    View root = inflater.inflate(R.layout.layout_giving_bubble_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGivingBubbleItemBinding bind(@NonNull View rootView) {
    // idName holds the binding field name of the view being looked up
    String idName;
    // The first null lookup breaks here and skips the remaining lookups, so only one missing view
    // is ever reported.
    missingId: {
      idName = "avatar";
      ImageView avatar = rootView.findViewById(R.id.avatar);
      if (avatar == null) {
        break missingId;
      }

      idName = "bound";
      LinearLayout bound = rootView.findViewById(R.id.bound);
      if (bound == null) {
        break missingId;
      }

      idName = "count";
      TextView count = rootView.findViewById(R.id.count);
      if (count == null) {
        break missingId;
      }

      // The message uses the field name, giftIcon, not the resource id gift_icon. The same applies
      // to giftName and gift_name.
      idName = "giftIcon";
      ImageView giftIcon = rootView.findViewById(R.id.gift_icon);
      if (giftIcon == null) {
        break missingId;
      }

      idName = "giftName";
      TextView giftName = rootView.findViewById(R.id.gift_name);
      if (giftName == null) {
        break missingId;
      }

      idName = "nickname";
      TextView nickname = rootView.findViewById(R.id.nickname);
      if (nickname == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new LayoutGivingBubbleItemBinding((LinearLayout) rootView, avatar, bound, count,
          giftIcon, giftName, nickname);
    }
    // For example, a layout without gift_name fails here with a message ending in "giftName",
    // after avatar, bound, count and giftIcon have all been found.
    throw new NullPointerException("Missing required view with ID: ".concat(idName));
  }
}
