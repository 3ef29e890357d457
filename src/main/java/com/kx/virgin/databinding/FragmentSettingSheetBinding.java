/*
 * Abstract binding for the setting sheet layout: it holds the panel RelativeLayout and a bindable
 * ResourceViewModel variable. It offers the same inflate and bind factories as the other
 * data-binding classes, all resolving to R.layout.fragment_setting_sheet. Reading the variable
 * goes through getSettings, while setting it is left to the abstract setSettings, which
 * FragmentSettingSheetBindingImpl implements to flag a rebind.
 */
package com.kx.virgin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.kx.network.viewmodels.ResourceViewModel;
import com.kx.virgin.R;

@SuppressWarnings("unchecked")
public abstract class FragmentSettingSheetBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout panel;

  /**
   * Assigning this field directly sets no dirty flag, so the switch is not updated until something
   * else triggers a rebind; setSettings sets the flag as well.
   */
  @Bindable
  public ResourceViewModel mSettings;

  public FragmentSettingSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout panel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.panel = panel;
  }

  @NonNull
  public static FragmentSettingSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the default component, as do the other overloads that omit one.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_setting_sheet, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentSettingSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingSheetBinding>inflateInternal(inflater, R.layout.fragment_setting_sheet, null, false, component);
  }

  public static FragmentSettingSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingSheetBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on fragment_setting_sheet resolving to a FragmentSettingSheetBinding
    // subtype.
    return (FragmentSettingSheetBinding)bind(component, view, R.layout.fragment_setting_sheet);
  }

  @Nullable
  public ResourceViewModel getSettings() {
    return mSettings;
  }

  public abstract void setSettings(@Nullable ResourceViewModel settings);
}
