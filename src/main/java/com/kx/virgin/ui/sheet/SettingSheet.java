/*
 * Shows a bottom sheet whose layout is data-bound to a fragment-scoped ResourceViewModel through
 * the settings variable. The view model is created and bound in onCreateView with this fragment as
 * lifecycle owner. onStart clears the sheet container backgrounds, and onViewCreated sizes the
 * panel to a quarter of the screen height.
 */
package com.kx.virgin.ui.sheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.kx.common.tool.ToolsHelper;
import com.kx.network.viewmodels.ResourceViewModel;
import com.kx.virgin.BR;
import com.kx.virgin.R;
import com.kx.virgin.databinding.FragmentSettingSheetBinding;

public class SettingSheet extends BottomSheetDialogFragment {
    public static final String Tag = "SettingSheet";
    public FragmentSettingSheetBinding mBind;

    public ResourceViewModel mResourceViewModel;

    public static SettingSheet newInstance() {
        return new SettingSheet();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mResourceViewModel = new ViewModelProvider(this).get(ResourceViewModel.class);
        mBind = DataBindingUtil.inflate(inflater, R.layout.fragment_setting_sheet, container, false);
        mBind.setVariable(BR.settings, mResourceViewModel);
        // The lifecycle owner lets LiveData used in the layout's expressions refresh the bound
        // views.
        mBind.setLifecycleOwner(this);
        return mBind.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        View container = (View) getView().getParent();
        container.setBackgroundResource(android.R.color.transparent);
        getDialog().getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The panel gets a quarter of the screen height, so a 2000 px tall screen gives a 500 px
        // panel.
        View panel = view.findViewById(R.id.panel);
        // The panel is the layout's root, inflated without a parent, so it has no layout params yet.
        panel.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ToolsHelper.getScreenHeight(getContext()) / 4));
    }
}
