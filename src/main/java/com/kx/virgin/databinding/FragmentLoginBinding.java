/*
 * Gives typed access to the login layout's views (three AppInput fields, a ValidatorInput and an
 * AppButton) plus static factories that build the holder. Every inflate and bind overload ends in
 * a ViewDataBinding call with R.layout.fragment_login, and the overloads without a component
 * argument substitute DataBindingUtil.getDefaultComponent(). The class is abstract;
 * FragmentLoginBindingImpl extends it and supplies the views through the constructor.
 */
package com.kx.virgin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.kx.virgin.R;
import com.kx.virgin.ui.component.AppButton;
import com.kx.virgin.ui.component.text.AppInput;
import com.kx.virgin.ui.component.text.ValidatorInput;

@SuppressWarnings("unchecked")
public abstract class FragmentLoginBinding extends ViewDataBinding {
  @NonNull
  public final AppInput account;

  @NonNull
  public final ValidatorInput code;

  @NonNull
  public final AppInput mobile;

  @NonNull
  public final AppInput passwd;

  @NonNull
  public final AppButton submit;

  /**
   * The views arrive already resolved from the inflated tree and are stored without checks;
   * _localFieldCount is handed to the base class unchanged.
   */
  public FragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppInput account, ValidatorInput code, AppInput mobile, AppInput passwd, AppButton submit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.account = account;
    this.code = code;
    this.mobile = mobile;
    this.passwd = passwd;
    this.submit = submit;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    // With attachToParent true and a non-null parent, the inflated root is added to parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_login, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root comes back detached.
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, null, false, component);
  }

  public static FragmentLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on fragment_login resolving to a FragmentLoginBinding subtype.
    return (FragmentLoginBinding)bind(component, view, R.layout.fragment_login);
  }
}
