/*
 * Declares the data-binding view holder for the activity_login layout, exposing its
 * ProtocolCheckbox and wechat image as final fields. Unlike the plain bindings beside it, it
 * extends ViewDataBinding. Inflation and binding therefore go through the library's
 * inflateInternal and bind helpers, keyed by the layout resource, and a subclass fills these
 * fields. The overloads without a component argument pass DataBindingUtil's default component.
 */
package com.kx.virgin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.kx.virgin.R;
import com.kx.virgin.ui.component.ProtocolCheckbox;

import androidx.databinding.DataBindingUtil;

public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final ProtocolCheckbox protocol;

  @NonNull
  public final AppCompatImageView wechat;

  public ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProtocolCheckbox protocol, AppCompatImageView wechat) {
    // _localFieldCount is passed up so the base class can size its tracking of observable fields;
    // ActivityLoginBindingImpl passes zero.
    super(_bindingComponent, _root, _localFieldCount);
    this.protocol = protocol;
    this.wechat = wechat;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The library bind returns a general ViewDataBinding, so it is cast to this type for callers.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
