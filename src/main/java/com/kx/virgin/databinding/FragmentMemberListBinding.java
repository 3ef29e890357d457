/*
 * Holds direct references to the member list layout's views: a RelativeLayout root containing a
 * filter AppInput, a panel and a RecyclerView. inflate builds the view tree and passes it to bind.
 * bind looks up each child by id and either returns a new holder or throws a NullPointerException
 * naming the first id it could not find.
 */
package com.kx.virgin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.kx.virgin.R;
import com.kx.virgin.ui.component.text.AppInput;

@SuppressWarnings("unchecked")
public final class FragmentMemberListBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppInput filter;

  @NonNull
  public final RelativeLayout panel;

  @NonNull
  public final RecyclerView recycler;

  public FragmentMemberListBinding(@NonNull RelativeLayout rootView, @NonNull AppInput filter,
      @NonNull RelativeLayout panel, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.filter = filter;
    this.panel = panel;
    this.recycler = recycler;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMemberListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMemberListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root itself; attaching here would make
    // inflate return parent instead.
    View root = inflater.inflate(R.layout.fragment_member_list, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMemberListBinding bind(@NonNull View rootView) {
    String missingId;
    // Lookups run in the order shown and the block exits at the first null, so only that one id is
    // reported.
    missing: {
      AppInput filter = rootView.findViewById(R.id.filter);
      if (filter == null) {
        missingId = "filter";
        break missing;
      }

      RelativeLayout panel = rootView.findViewById(R.id.panel);
      if (panel == null) {
        missingId = "panel";
        break missing;
      }

      RecyclerView recycler = rootView.findViewById(R.id.recycler);
      if (recycler == null) {
        missingId = "recycler";
        break missing;
      }

      // The cast assumes rootView is the layout's RelativeLayout root; another root type throws
      // ClassCastException.
      return new FragmentMemberListBinding((RelativeLayout) rootView, filter, panel, recycler);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
