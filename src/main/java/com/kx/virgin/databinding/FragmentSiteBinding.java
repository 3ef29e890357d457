/*
 * Holds final references to the two views of the fragment_site layout: a RecyclerView and a
 * SmartRefreshLayout named swiper. Static factory methods produce the holder by inflating the
 * layout or by wrapping an already inflated view. The overloads without a component argument pass
 * DataBindingUtil's default component to the deprecated overloads. Those overloads call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the fragment_site layout id, so
 * every path reaches the same superclass machinery.
 */
package com.kx.virgin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.kx.virgin.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.databinding.DataBindingUtil;

public abstract class FragmentSiteBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SmartRefreshLayout swiper;

  /**
   * Receives views that a subclass has already located. Note that the parameter order is recycler
   * first, then swiper.
   */
  public FragmentSiteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recycler, SmartRefreshLayout swiper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycler = recycler;
    this.swiper = swiper;
  }

  @NonNull
  public static FragmentSiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSiteBinding>inflateInternal(inflater, R.layout.fragment_site, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentSiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach set to false returns a detached root that the caller must add to a
    // hierarchy.
    return ViewDataBinding.<FragmentSiteBinding>inflateInternal(inflater, R.layout.fragment_site, null, false, component);
  }

  public static FragmentSiteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSiteBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from fragment_site, the layout id passed here.
    return (FragmentSiteBinding)bind(component, view, R.layout.fragment_site);
  }
}
