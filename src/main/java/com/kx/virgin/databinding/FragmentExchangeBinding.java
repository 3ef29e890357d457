/*
 * Declares the data-binding contract for the fragment_exchange layout: two bound variables, fee
 * and rate, and three views with IDs that callers use directly. The inflate and bind factories
 * delegate to the data binding library, which creates the concrete subclass. That subclass
 * implements the setters and writes the values into the layout. When no binding component is
 * passed, the factories use the library's default component.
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
import androidx.databinding.ViewDataBinding;

import com.kx.virgin.R;

import androidx.databinding.DataBindingUtil;

@SuppressWarnings("unchecked")
public abstract class FragmentExchangeBinding extends ViewDataBinding {
  /**
   * The last value passed to setFee, read back by getFee; it is 0.0 until set.
   */
  public float mFee;

  /**
   * The last value passed to setRate; it is null until set and may be set to null.
   */
  public Integer mRate;

  @NonNull
  public final TextView all;

  @NonNull
  public final EditText amount;

  @NonNull
  public final Button submit;

  /**
   * _localFieldCount is the number of observable fields the binding watches; the three view
   * references are stored as given.
   */
  public FragmentExchangeBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    TextView all, EditText amount, Button submit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.all = all;
    this.amount = amount;
    this.submit = submit;
  }

  /**
   * The implementation stores the value, marks it dirty and schedules a rebind instead of updating
   * views at once.
   */
  public abstract void setFee(float fee);

  public abstract void setRate(Integer rate);

  public float getFee() {
    return mFee;
  }

  public Integer getRate() {
    return mRate;
  }

  @NonNull
  public static FragmentExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast fails with ClassCastException if the binding the library creates for this layout is
    // not a FragmentExchangeBinding.
    return (FragmentExchangeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_exchange, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static FragmentExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (FragmentExchangeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_exchange, null, false, bindingComponent);
  }

  public static FragmentExchangeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentExchangeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Binds an already inflated view instead of inflating one, so the view must have come from
    // fragment_exchange.
    return (FragmentExchangeBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_exchange);
  }
}
