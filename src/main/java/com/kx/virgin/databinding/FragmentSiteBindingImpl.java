/*
 * Concrete binding for the site layout. The static table assigns swiper to slot 1 and recycler to
 * slot 2 of a three-entry array that mapBindings fills from the root view. The second constructor
 * casts those slots into the superclass fields and keeps slot 0, the root LinearLayout, in its own
 * field. No variables are bound, so invalidation sets a single bit and executeBindings only clears
 * it.
 */
package com.kx.virgin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.kx.virgin.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.databinding.DataBindingComponent;

public class FragmentSiteBindingImpl extends FragmentSiteBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 0 stays unlisted because the root LinearLayout occupies it, so the array length passed
    // to mapBindings is 3.
    sViewsWithIds.put(R.id.swiper, 1);
    sViewsWithIds.put(R.id.recycler, 2);
  }
  /**
   * Root view from slot 0, kept here because the abstract class exposes only the recycler and the
   * swiper.
   */
  @NonNull
  public final LinearLayout mboundView0;

  public FragmentSiteBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  public FragmentSiteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 2 goes to the recycler and slot 1 to the swiper. This follows the superclass parameter
    // order, not the slot order, so swapping the casts would fail.
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[2]
        , (SmartRefreshLayout) bindings[1]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0 is the only flag, so hasPendingBindings stays true until executeBindings zeroes
        // it.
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
    // Accepts any variable id and stores nothing, since no variables exist for this layout.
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
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
