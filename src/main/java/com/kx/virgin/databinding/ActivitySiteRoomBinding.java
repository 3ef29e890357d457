/*
 * Declares the data-binding holder for the activity_site_room layout: fifteen public final
 * references to the room screen's views, from the bottom bar and close button to the red packet
 * and starlight widgets. The class is abstract and its constructor only stores views it is handed;
 * inflate and bind delegate to ViewDataBinding, which resolves the concrete binding for the layout
 * id. The overloads without a component fill in DataBindingUtil.getDefaultComponent() and forward
 * to the deprecated overloads that take one.
 */
package com.kx.virgin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.kx.virgin.R;
import com.kx.virgin.ui.component.EmceeView;
import com.kx.virgin.ui.component.animation.BulletText;
import com.kx.virgin.ui.component.animation.SimplePlayer;
import com.kx.virgin.ui.component.studio.DispatchView;
import com.kx.virgin.ui.component.text.AppTextView;
import com.kx.virgin.ui.component.text.MarqueeView;
import com.kx.virgin.ui.component.widget.ComboListView;
import com.kx.virgin.ui.component.widget.PrizeStarView;
import com.kx.virgin.ui.component.widget.RedPacketView;
import com.kx.virgin.ui.component.widget.RoomBottomBar;

import androidx.databinding.DataBindingUtil;

public abstract class ActivitySiteRoomBinding extends ViewDataBinding {
  @NonNull
  public final RoomBottomBar actionbar;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ComboListView combo;

  @NonNull
  public final AppTextView counts;

  @NonNull
  public final DispatchView dispatch;

  @NonNull
  public final RecyclerView front;

  @NonNull
  public final EmceeView host;

  @NonNull
  public final BulletText intro;

  @NonNull
  public final MarqueeView marquee;

  @NonNull
  public final RecyclerView message;

  @NonNull
  public final TextView news;

  @NonNull
  public final SimplePlayer player;

  @NonNull
  public final TextView rank;

  @NonNull
  public final RedPacketView redPacket;

  @NonNull
  public final PrizeStarView starlight;

  /**
   * Callers pass each view already resolved; the three leading arguments go to ViewDataBinding
   * untouched, where _localFieldCount sizes the table of observed fields.
   */
  public ActivitySiteRoomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoomBottomBar actionbar, ImageView close, ComboListView combo, AppTextView counts,
      DispatchView dispatch, RecyclerView front, EmceeView host, BulletText intro,
      MarqueeView marquee, RecyclerView message, TextView news, SimplePlayer player, TextView rank,
      RedPacketView redPacket, PrizeStarView starlight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionbar = actionbar;
    this.close = close;
    this.combo = combo;
    this.counts = counts;
    this.dispatch = dispatch;
    this.front = front;
    this.host = host;
    this.intro = intro;
    this.marquee = marquee;
    this.message = message;
    this.news = news;
    this.player = player;
    this.rank = rank;
    this.redPacket = redPacket;
    this.starlight = starlight;
  }

  /**
   * Uses the default component; attachToRoot decides whether the new tree is added to root.
   */
  @NonNull
  public static ActivitySiteRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySiteRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySiteRoomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySiteRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Delegates to inflateInternal with this layout id; the type argument assumes that id maps to
    // a subclass of this binding.
    return ViewDataBinding.<ActivitySiteRoomBinding>inflateInternal(inflater, R.layout.activity_site_room, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivitySiteRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as above with no parent and no attaching, so the caller must add getRoot() to a window
    // or container itself.
    return ViewDataBinding.<ActivitySiteRoomBinding>inflateInternal(inflater, R.layout.activity_site_room, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivitySiteRoomBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls ViewDataBinding.bind with this layout id and narrows its result to this type.
    return (ActivitySiteRoomBinding)bind(component, view, R.layout.activity_site_room);
  }
}
