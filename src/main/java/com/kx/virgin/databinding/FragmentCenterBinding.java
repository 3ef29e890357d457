/*
 * Holds typed references to the views of the fragment_center layout, so callers avoid repeated
 * lookups. inflate builds the view tree and hands it to bind. bind finds each of the ten child
 * views by ID under the root, casts the root to NestedScrollView, and passes everything to the
 * constructor. If any child is absent, bind throws rather than returning a partial object, so
 * every field is set once and is never null afterwards. The instance only keeps references and has
 * no other state.
 */
package com.kx.virgin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.kx.virgin.R;
import com.kx.virgin.ui.component.AppButton;
import com.kx.virgin.ui.component.text.AppTextView;
import com.youth.banner.Banner;

public final class FragmentCenterBinding {
  /**
   * The top of the view tree: the same view bind received, and what getRoot returns.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final Banner banner;

  @NonNull
  public final AppTextView coins;

  @NonNull
  public final AppTextView fans;

  @NonNull
  public final AppTextView follows;

  @NonNull
  public final AppTextView friends;

  @NonNull
  public final AppTextView profile;

  @NonNull
  public final AppButton recharge;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final ImageView settings;

  /**
   * Stores the given views as they are, with no checks; bind is the path that guarantees none of
   * them is null.
   */
  public FragmentCenterBinding(@NonNull NestedScrollView rootView, @NonNull ImageView avatar,
      @NonNull Banner banner, @NonNull AppTextView coins, @NonNull AppTextView fans,
      @NonNull AppTextView follows, @NonNull AppTextView friends, @NonNull AppTextView profile,
      @NonNull AppButton recharge, @NonNull RecyclerView recycler, @NonNull ImageView settings) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.banner = banner;
    this.coins = coins;
    this.fans = fans;
    this.follows = follows;
    this.friends = friends;
    this.profile = profile;
    this.recharge = recharge;
    this.recycler = recycler;
    this.settings = settings;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no layout params from a container and is not attached, so the
    // caller must add getRoot to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params that suit it, while false defers
    // attaching so it happens only on request. When attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCenterBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first one missing is reported by name.
    int id;
    String missingId;
    // The labelled block lets each failed lookup jump straight to the throw below, with missingId
    // still naming that view; reaching the return means all ten views were found.
    missingId: {
      id = R.id.avatar;
      missingId = "avatar";
      // findViewById searches rootView and its whole subtree, not only direct children. A view of
      // another type under this ID fails the generic assignment with ClassCastException rather
      // than reaching the null check.
      ImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.banner;
      missingId = "banner";
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.coins;
      missingId = "coins";
      AppTextView coins = rootView.findViewById(id);
      if (coins == null) {
        break missingId;
      }

      id = R.id.fans;
      missingId = "fans";
      AppTextView fans = rootView.findViewById(id);
      if (fans == null) {
        break missingId;
      }

      id = R.id.follows;
      missingId = "follows";
      AppTextView follows = rootView.findViewById(id);
      if (follows == null) {
        break missingId;
      }

      id = R.id.friends;
      missingId = "friends";
      AppTextView friends = rootView.findViewById(id);
      if (friends == null) {
        break missingId;
      }

      id = R.id.profile;
      missingId = "profile";
      AppTextView profile = rootView.findViewById(id);
      if (profile == null) {
        break missingId;
      }

      id = R.id.recharge;
      missingId = "recharge";
      AppButton recharge = rootView.findViewById(id);
      if (recharge == null) {
        break missingId;
      }

      id = R.id.recycler;
      missingId = "recycler";
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.settings;
      missingId = "settings";
      ImageView settings = rootView.findViewById(id);
      if (settings == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a NestedScrollView; any other root type fails here
      // with ClassCastException.
      return new FragmentCenterBinding((NestedScrollView) rootView, avatar, banner, coins, fans,
          follows, friends, profile, recharge, recycler, settings);
    }
    // For example, if R.id.banner is absent the message is "Missing required view with ID:
    // banner"; avatar was already found and the later views are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
