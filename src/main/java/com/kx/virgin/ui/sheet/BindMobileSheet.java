/*
 * Changes the account's mobile from a bottom sheet. The caller sets the current number with
 * setOriginal before showing the sheet, and onViewCreated shows it masked and sizes the panel to
 * half the screen. The code input's request sends the new number to SmsViewModel and freezes the
 * input on each reply. Submit sends the number and code to AccountViewModel, and any mobile result
 * dismisses the sheet.
 */
package com.kx.virgin.ui.sheet;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.JsonObject;
import com.kx.common.AppMeta;
import com.kx.common.cache.Cache;
import com.kx.common.tool.ToastHelper;
import com.kx.common.tool.ToolsHelper;
import com.kx.network.api.BaseResponse;
import com.kx.network.viewmodels.AccountViewModel;
import com.kx.network.viewmodels.SmsViewModel;
import com.kx.virgin.databinding.FragmentBindMobileSheetBinding;
import com.kx.virgin.ui.component.text.ValidatorInput;
import com.kx.virgin.ui.drawables.AppDrawable;

/**
 * Binds a new mobile: shows the current one masked, requests a code for the new number and
 * submits both; closes when the server accepts.
 */
public class BindMobileSheet extends BottomSheetDialogFragment {
    public static final String Tag = "BindMobileSheet";
    public FragmentBindMobileSheetBinding mBind;
    /**
     * Read only for the masked display; it is not part of either request.
     */
    public String mOriginal;

    public SmsViewModel mSmsViewModel;
    public AccountViewModel mAccountViewModel;

    public static BindMobileSheet newInstance() {
        return new BindMobileSheet();
    }

    /**
     * Returns this so it chains onto newInstance; it must be called before the view is created for
     * the number to show.
     */
    public BindMobileSheet setOriginal(String original) {
        mOriginal = original;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBind = FragmentBindMobileSheetBinding.inflate(inflater, container, false);
        return mBind.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        View container = (View) getView().getParent();
        // Clears the container's background so the sheet layout's own shape shows.
        container.setBackgroundResource(android.R.color.transparent);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAccountViewModel = new ViewModelProvider(this).get(AccountViewModel.class);
        mAccountViewModel.getMobileResult().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Dismisses on any delivered value, true or false alike, since the Boolean is not
                // checked.
                dismiss();
            }
        });

        mSmsViewModel = new ViewModelProvider(this).get(SmsViewModel.class);
        mSmsViewModel.getResult().observe(this, new Observer<BaseResponse<JsonObject>>() {
            @Override
            public void onChanged(BaseResponse<JsonObject> jsonObjectBaseResponse) {
                // Every SMS response, whatever its content, calls freeze on the code input.
                mBind.code.freeze();
            }
        });
        mBind.panel.getLayoutParams().height = ToolsHelper.getScreenHeight(getContext()) / 2;
        // maskMobile receives mOriginal as set, which is null when setOriginal was never called.
        mBind.original.setText(ToolsHelper.maskMobile(mOriginal));

        // The code goes to the new number, so it must be typed first.
        mBind.code.setOnRequestListener(new ValidatorInput.OnRequestListener() {
            @Override
            public void request() {
                if (TextUtils.isEmpty(mBind.mobile.getText())) {
                    ToastHelper.Short("手机号不能空");
                } else {
                    // The SMS request goes out as a plain map of the uuid and the new mobile.
                    mSmsViewModel.request(new AppMeta().put("uuid", Cache.uuid()).put("mobile", mBind.mobile.getText()).map());
                }
            }
        });

        mBind.submit.setBackground(AppDrawable.gradient(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{
                Color.parseColor("#07d7e5"),
                Color.parseColor("#1EEFDC")
        }, 100));
        mBind.submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mobile is checked before code. The number sent is the field's current text,
                // which may differ from the one the code was requested for.
                if (TextUtils.isEmpty(mBind.mobile.getText())) {
                    ToastHelper.Short("手机号不能空");
                } else if (TextUtils.isEmpty(mBind.code.getCode())) {
                    ToastHelper.Short("验证码不能空");
                } else {
                    // The code comes from the code input's getCode, not from its raw text.
                    mAccountViewModel.mobile(new AppMeta()
                            .put("uuid", Cache.uuid())
                            .put("mobile", mBind.mobile.getText())
                            .put("code", mBind.code.getCode()));
                }
            }
        });
    }
}
