/*
 * Abstract holder for the fragment_withdraw layout. It exposes five views: the all and tips text
 * views, the amount field, the protocol checkbox and the submit button. It also carries three
 * bindable values: expect, fee and rate. Getters read the fields directly. The setters are
 * abstract so the concrete class can record which value changed and schedule a rebind. The static
 * inflate and bind overloads fill in DataBindingUtil's default component when none is given, then
 * delegate to the superclass with the fragment_withdraw layout id.
 */
package com.kx.virgin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.kx.virgin.R;
import com.kx.virgin.ui.component.ProtocolCheckbox;

import androidx.databinding.DataBindingUtil;

public abstract class FragmentWithdrawBinding extends ViewDataBinding {
  @NonNull
  public final TextView all;

  @NonNull
  public final EditText amount;

  @NonNull
  public final ProtocolCheckbox protocol;

  @NonNull
  public final Button submit;

  @NonNull
  public final TextView tips;

  /**
   * Boxed Integer, so it can be null. The concrete class formats it by string concatenation, which
   * turns null into the text "null".
   */
  @Bindable
  public Integer mExpect;

  /**
   * Primitive float, so it is 0 until set and can never be null.
   */
  @Bindable
  public float mFee;

  @Bindable
  public String mRate;

  public FragmentWithdrawBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView all, EditText amount, ProtocolCheckbox protocol, Button submit, TextView tips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.all = all;
    this.amount = amount;
    this.protocol = protocol;
    this.submit = submit;
    this.tips = tips;
  }

  /**
   * Implementations write the field and set a dirty bit before rebinding. Assigning mExpect, mFee
   * or mRate directly skips that bit and leaves the displayed text stale.
   */
  public abstract void setExpect(@Nullable Integer expect);

  @Nullable
  public Integer getExpect() {
    return mExpect;
  }

  public abstract void setFee(float fee);

  public float getFee() {
    return mFee;
  }

  public abstract void setRate(@Nullable String rate);

  @Nullable
  public String getRate() {
    return mRate;
  }

  @NonNull
  public static FragmentWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWithdrawBinding>inflateInternal(inflater, R.layout.fragment_withdraw, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach set to false returns a detached root for the caller to place.
    return ViewDataBinding.<FragmentWithdrawBinding>inflateInternal(inflater, R.layout.fragment_withdraw, null, false, component);
  }

  public static FragmentWithdrawBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWithdrawBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_withdraw, the layout id passed here.
    return (FragmentWithdrawBinding)bind(component, view, R.layout.fragment_withdraw);
  }
}
