/*
 * Concrete binding for the withdraw layout. The static table places the five named views in slots
 * 4 to 8, and slots 0 to 3 hold the root and three unnamed text views that show rate, fee and
 * expect. Each setter stores its value, sets its own dirty bit, notifies listeners and requests a
 * rebind. executeBindings takes and clears the flags under a lock, then rewrites only the text
 * views whose bit is set, or all of them when bit 3, the full-invalidation bit, is set.
 */
package com.kx.virgin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.kx.virgin.BR;
import com.kx.virgin.R;
import com.kx.virgin.ui.component.ProtocolCheckbox;

import androidx.databinding.DataBindingComponent;

public class FragmentWithdrawBindingImpl extends FragmentWithdrawBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 3 are the unnamed text views and slot 0 is the root, so named views start at 4.
    // The array size of 9 passed below covers slots 0 to 8.
    sViewsWithIds.put(R.id.amount, 4);
    sViewsWithIds.put(R.id.all, 5);
    sViewsWithIds.put(R.id.submit, 6);
    sViewsWithIds.put(R.id.tips, 7);
    sViewsWithIds.put(R.id.protocol, 8);
  }
  @NonNull
  public final LinearLayout mboundView0;
  @NonNull
  public final TextView mboundView1;
  @NonNull
  public final TextView mboundView2;
  @NonNull
  public final TextView mboundView3;

  public FragmentWithdrawBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  public FragmentWithdrawBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the superclass parameter order (all, amount, protocol, submit, tips), so
    // the slot numbers appear out of sequence.
    super(bindingComponent, root, 0
        , (TextView) bindings[5]
        , (EditText) bindings[4]
        , (ProtocolCheckbox) bindings[8]
        , (Button) bindings[6]
        , (TextView) bindings[7]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (TextView) bindings[3];
    this.mboundView3.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 3 (0x8) is included in every mask in executeBindings, so one full invalidation
        // refreshes all three text views.
        mDirtyFlags = 0x8L;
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
    boolean variableSet = true;
    if (BR.fee == variableId) {
      // Casting an Object to float unboxes a Float. A null value throws NullPointerException, and
      // a value of another type throws ClassCastException.
      setFee((float) variable);
    }
    else if (BR.rate == variableId) {
      setRate((java.lang.String) variable);
    }
    else if (BR.expect == variableId) {
      setExpect((java.lang.Integer) variable);
    }
    else {
      // Unknown ids return false, so the caller can tell the variable does not belong to this
      // layout.
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setExpect(@Nullable java.lang.Integer Expect) {
    this.mExpect = Expect;
    synchronized(this) {
      // Bit 2 is covered by the mask 0xc (bit 2 plus bit 3) that updates mboundView3.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.expect);
    super.requestRebind();
  }
  @Override
  public void setFee(float Fee) {
    this.mFee = Fee;
    synchronized(this) {
      // Bit 0 is covered by the mask 0x9 (bit 0 plus bit 3) that updates mboundView2.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.fee);
    super.requestRebind();
  }
  @Override
  public void setRate(@Nullable java.lang.String Rate) {
    this.mRate = Rate;
    synchronized(this) {
      // Bit 1 is covered by the mask 0xa (bit 1 plus bit 3) that updates mboundView1.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.rate);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and zeroed together under the lock. A setter that runs during the view
    // update then sets a fresh bit and gets its own pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    float fee = mFee;
    java.lang.String rate = mRate;
    java.lang.Integer expect = mExpect;
    java.lang.String feeJavaLangObjectFeePercent = null;
    java.lang.String expectJavaLangObjectYuanDollarExpect = null;

    // A fee of 2.5 gives "2.5%", and the unset default 0 gives "0.0%".
    if ((dirtyFlags & 0x9L) != 0) {
        // read fee + "%"
        feeJavaLangObjectFeePercent = (fee) + ("%");
    }
    // An expect of 100 gives "￥100", and a null expect gives "￥null".
    if ((dirtyFlags & 0xcL) != 0) {
        // read "￥" + expect
        expectJavaLangObjectYuanDollarExpect = ("￥") + (expect);
    }
    // Rate is shown unchanged, with no formatting.
    if ((dirtyFlags & 0xaL) != 0) {
        TextViewBindingAdapter.setText(this.mboundView1, rate);
    }
    if ((dirtyFlags & 0x9L) != 0) {
        TextViewBindingAdapter.setText(this.mboundView2, feeJavaLangObjectFeePercent);
    }
    if ((dirtyFlags & 0xcL) != 0) {
        TextViewBindingAdapter.setText(this.mboundView3, expectJavaLangObjectYuanDollarExpect);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): fee
      flag 1 (0x2L): rate
      flag 2 (0x4L): expect
      flag 3 (0x8L): null
    flag mapping end*/
}
