/*
 * Concrete binding that keeps a SwitchCompat and the blockCartoon flag of a ResourceViewModel in
 * sync in both directions. setSettings and invalidateAll set dirty bits and request a rebind.
 * executeBindings then copies getBlockCartoon into the switch and, on a full invalidation,
 * attaches a listener that writes the switch state back through setBlockCartoon. Bit 0x1 marks a
 * new settings object and bit 0x2 marks invalidateAll.
 */
package com.kx.virgin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.kx.network.viewmodels.ResourceViewModel;
import com.kx.virgin.BR;

public class FragmentSettingSheetBindingImpl extends FragmentSettingSheetBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = null;

  public InverseBindingListener mboundView1androidCheckedAttrChanged = new InverseBindingListener() {

    @Override
    public void onChange() {
      // Inverse of mSettings.setBlockCartoon(boolean)
      //         is mSettings.setBlockCartoon((mboundView1.isChecked()))
      boolean blockCartoonIsChecked = mboundView1.isChecked();
      // mSettings is read at toggle time, so after setSettings the switch writes into the new
      // object, and a toggle with no settings is dropped.
      ResourceViewModel settings = mSettings;
      // settings != null
      boolean mSettingsJavaLangObjectNull = (settings) != (null);
      if (mSettingsJavaLangObjectNull) {
        settings.setBlockCartoon(((boolean) (blockCartoonIsChecked)));
      }

    }
  };

  public final SwitchCompat mboundView1;

  public long mDirtyFlags = -1L;


  public FragmentSettingSheetBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills two slots: 0 is the panel root, 1 the switch.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  public FragmentSettingSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.RelativeLayout) bindings[0]
        );
    this.mboundView1 = (androidx.appcompat.widget.SwitchCompat) bindings[1];
    this.mboundView1.setTag(null);
    this.panel.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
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
    // Any id other than settings returns false.
    if (BR.settings == variableId) {
      setSettings((ResourceViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setSettings(@Nullable ResourceViewModel Settings) {
    this.mSettings = Settings;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies observers of the binding itself; requestRebind then schedules executeBindings
    // rather than running it now.
    notifyPropertyChanged(BR.settings);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean settingsBlockCartoonJavaLangBooleanFalse = false;
    com.kx.network.viewmodels.ResourceViewModel settings = mSettings;

    // Example: after setSettings alone dirtyFlags is 0x1, so the switch is refreshed but the
    // listener is not reattached; a null settings unchecks the switch.
    if ((dirtyFlags & 0x3L) != 0) {
        settingsBlockCartoonJavaLangBooleanFalse = false;
        if ((settings) != (null)) {
          // read settings.blockCartoon
          settingsBlockCartoonJavaLangBooleanFalse = settings.getBlockCartoon();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // Calling setChecked only on a real change avoids firing the inverse listener with the value
      // just read.
      if (this.mboundView1.isChecked() != settingsBlockCartoonJavaLangBooleanFalse) {
        this.mboundView1.setChecked(settingsBlockCartoonJavaLangBooleanFalse);
      }
    }
    // Only set by invalidateAll, which the constructor calls, so the listener is installed on the
    // first pass.
    if ((dirtyFlags & 0x2L) != 0) {
      CompoundButtonBindingAdapter.setListeners(this.mboundView1, null, mboundView1androidCheckedAttrChanged);
    }
  }
}
