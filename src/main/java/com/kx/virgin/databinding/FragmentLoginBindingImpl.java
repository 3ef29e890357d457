/*
 * Concrete binding for the login layout; it has no variables or expressions, so its work is
 * resolving views and keeping the dirty flags ViewDataBinding checks. The first constructor
 * collects views into a six-slot array through mapBindings. The second copies those slots into the
 * parent's fields, then calls invalidateAll, which sets a flag that executeBindings only clears.
 */
package com.kx.virgin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.kx.virgin.R;

public class FragmentLoginBindingImpl extends FragmentLoginBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slot 0 holds the root LinearLayout, so these views take slots 1 to 5, which is why
    // mapBindings is asked for 6.
    sViewsWithIds.put(R.id.mobile, 1);
    sViewsWithIds.put(R.id.code, 2);
    sViewsWithIds.put(R.id.account, 3);
    sViewsWithIds.put(R.id.passwd, 4);
    sViewsWithIds.put(R.id.submit, 5);
  }

  @NonNull
  public final LinearLayout mboundView0;

  public long mDirtyFlags = -1L;

  public FragmentLoginBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  public FragmentLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Indexes follow sViewsWithIds: account 3, code 2, mobile 1, passwd 4, submit 5.
    super(bindingComponent, root, 0
        , (com.kx.virgin.ui.component.text.AppInput) bindings[3]
        , (com.kx.virgin.ui.component.text.ValidatorInput) bindings[2]
        , (com.kx.virgin.ui.component.text.AppInput) bindings[1]
        , (com.kx.virgin.ui.component.text.AppInput) bindings[4]
        , (com.kx.virgin.ui.component.AppButton) bindings[5]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variables exist, so every id is reported as set.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Clearing the flags is the whole pass; hasPendingBindings then returns false.
      mDirtyFlags = 0;
    }
  }
}
