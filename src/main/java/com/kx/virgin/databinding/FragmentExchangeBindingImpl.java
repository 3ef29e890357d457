/*
 * Implements the exchange binding with dirty flags and turns the fee and rate values into text for
 * two TextViews. A setter stores a value, sets its flag bit under the object's lock and requests a
 * rebind. executeBindings later takes and clears all flags at once, then updates only the text
 * views whose inputs changed. The constructor maps the layout's views into six slots and calls
 * invalidateAll, so the first pass fills both texts.
 */
package com.kx.virgin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.kx.virgin.BR;
import com.kx.virgin.R;

import androidx.databinding.DataBindingComponent;

public class FragmentExchangeBindingImpl extends FragmentExchangeBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 3 to 5 go to the views with IDs; slots 0 to 2 hold the root LinearLayout and the
        // two TextViews that show fee and rate.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.amount, 3);
        sViewsWithIds.put(R.id.all, 4);
        sViewsWithIds.put(R.id.submit, 5);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView mboundView1;
    @NonNull
    public final android.widget.TextView mboundView2;

    public FragmentExchangeBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the total slot count, matching indexes 0 to 5 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public FragmentExchangeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.EditText) bindings[3]
            , (android.widget.Button) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag each view carried into mapping.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone forces both text updates, because each mask in executeBindings (0x5
                // and 0x6) includes it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one from a setter not yet executed, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The casts expect a Float for fee and an Integer or null for rate. A null fee fails on
        // unboxing with NullPointerException, and a value of the wrong type throws
        // ClassCastException.
        if (BR.fee == variableId) {
            setFee((float) variable);
        }
        else if (BR.rate == variableId) {
            setRate((java.lang.Integer) variable);
        }
        else {
            // Unknown variable IDs return false so the caller can tell nothing was set.
            variableSet = false;
        }
            return variableSet;
    }

    public void setFee(float Fee) {
        this.mFee = Fee;
        synchronized(this) {
            // Setting the bit under the lock keeps it from being lost while executeBindings copies
            // and clears the flags.
            mDirtyFlags |= 0x1L;
        }
        // Listeners registered for BR.fee hear of the change first; requestRebind then schedules
        // executeBindings.
        notifyPropertyChanged(BR.fee);
        super.requestRebind();
    }
    public void setRate(@Nullable java.lang.Integer Rate) {
        this.mRate = Rate;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.rate);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable objects are bound (the local field count is 0), so there are no field
        // changes to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared together. A setter that runs after this sets its bit
            // again, and its change is applied in the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float mFee = this.mFee;
        java.lang.Integer mRate = this.mRate;
        java.lang.String mboundView2JavaLangStringMFee = null;
        java.lang.String mboundView1JavaLangStringRateMRate = null;

        if ((dirtyFlags & 0x5L) != 0) {
            // For example, fee 2.5 gives "2.5%", and fee 0 gives "0.0%" because float
            // concatenation keeps the decimal.
            mboundView2JavaLangStringMFee = mFee + "%";
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // For example, rate 10 gives "1:10", and a null rate is concatenated as "1:null".
            mboundView1JavaLangStringRateMRate = "1:" + mRate;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // With only 0x1 set (fee changed), both 0x6 checks fail, so this view keeps its
            // earlier text.
            TextViewBindingAdapter.setText(this.mboundView1, mboundView1JavaLangStringRateMRate);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, mboundView2JavaLangStringMFee);
        }
    }
    // dirty flags: 0x1 fee, 0x2 rate, 0x4 rebind everything
    public long mDirtyFlags = 0xffffffffffffffffL;
}
