/*
 * View binding for one member row in layout_member_list_item, holding the root RelativeLayout, an
 * avatar image and a content text view. inflate always inflates detached, adds the root to the
 * parent only when asked, then calls bind. bind looks up avatar and then content, and throws a
 * NullPointerException naming the first one missing.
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

public final class LayoutMemberListItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView content;

  public LayoutMemberListItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView avatar,
      @NonNull TextView content) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.content = content;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMemberListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMemberListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so that inflate returns the row root that bind expects. If
    // attachToParent is true while parent is null, addView throws.
    View root = inflater.inflate(R.layout.layout_member_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMemberListItemBinding bind(@NonNull View rootView) {
    // idName holds the binding field name of the view being looked up
    String idName;
    // A missing avatar breaks out before content is looked up, so only the first missing view is
    // named.
    missingId: {
      idName = "avatar";
      ImageView avatar = rootView.findViewById(R.id.avatar);
      if (avatar == null) {
        break missingId;
      }

      idName = "content";
      TextView content = rootView.findViewById(R.id.content);
      if (content == null) {
        break missingId;
      }

      // The cast assumes the row root is a RelativeLayout; any other root type throws
      // ClassCastException.
      return new LayoutMemberListItemBinding((RelativeLayout) rootView, avatar, content);
    }
    // For example, a row with an avatar but no content view fails with a message ending in
    // "content".
    throw new NullPointerException("Missing required view with ID: ".concat(idName));
  }
}
