/*
 * Holds final references to the two views of the fragment_share_sheet layout: a LinearLayoutCompat
 * panel and a RecyclerView. Static entry points build the holder either by inflating that layout
 * or by wrapping a view that is already inflated. Each inflate or bind overload without a
 * component argument fills in DataBindingUtil's default component and hands off to the deprecated
 * overload that takes one. All paths therefore end in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the fragment_share_sheet layout id.
 */
package com.kx.virgin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.kx.virgin.R;

import androidx.databinding.DataBindingUtil;

public abstract class FragmentShareSheetBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat panel;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Takes views that a subclass has already located. Both fields are final, so the references
   * cannot be swapped after construction.
   */
  public FragmentShareSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat panel, RecyclerView recycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.panel = panel;
    this.recycler = recycler;
  }

  @NonNull
  public static FragmentShareSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentShareSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShareSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentShareSheetBinding>inflateInternal(inflater, R.layout.fragment_share_sheet, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentShareSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach set to false leaves the new view outside any hierarchy, so the
    // caller must add it.
    return ViewDataBinding.<FragmentShareSheetBinding>inflateInternal(inflater, R.layout.fragment_share_sheet, null, false, component);
  }

  public static FragmentShareSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentShareSheetBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from fragment_share_sheet, the layout id
    // passed alongside it.
    return (FragmentShareSheetBinding)bind(component, view, R.layout.fragment_share_sheet);
  }
}
