/*
 * Collects a name and an account in a bottom sheet and posts them, with the cached uuid, through
 * FinanceViewModel. Both fields are checked for emptiness on submit. The sheet dismisses itself on
 * the first bank result the view model delivers.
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
import com.kx.network.viewmodels.FinanceViewModel;
import com.kx.virgin.databinding.FragmentBankAccountSheetBinding;
import com.kx.virgin.ui.drawables.AppDrawable;

/**
 * Binds the withdraw account: the account and the holder's name go to the server; closes when it
 * accepts.
 */
public class BankAccountSheet extends BottomSheetDialogFragment {
    public static final String Tag = "BankAccountSheet";
    public FragmentBankAccountSheetBinding mBind;
    public FinanceViewModel mFinanceViewModel;

    public static BankAccountSheet newInstance() {
        return new BankAccountSheet();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBind = FragmentBankAccountSheetBinding.inflate(inflater, container, false);
        return mBind.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The root's parent is the sheet container, made transparent so only the layout's own
        // background shows. getView is already set here because onStart follows onCreateView.
        View container = (View) getView().getParent();
        container.setBackgroundResource(android.R.color.transparent);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mFinanceViewModel = new ViewModelProvider(this).get(FinanceViewModel.class);
        // Any delivered result dismisses the sheet; its content is not read.
        mFinanceViewModel.getBankResult().observe(this, new Observer<JsonObject>() {
            @Override
            public void onChanged(JsonObject jsonObject) {
                dismiss();
            }
        });

        // A left-to-right gradient between the two colours forms the submit button's background.
        mBind.submit.setBackground(AppDrawable.gradient(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{
                Color.parseColor("#07d7e5"),
                Color.parseColor("#1EEFDC")
        }, 100));
        mBind.submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Name is checked before account, so with both empty only the name toast shows.
                if (TextUtils.isEmpty(mBind.name.getText())) {
                    ToastHelper.Short("姓名不能空");
                } else if (TextUtils.isEmpty(mBind.account.getText())) {
                    ToastHelper.Short("账号不能空");
                } else {
                    // The field contents go in as read from the inputs, without trimming, so a
                    // name made only of spaces passes the emptiness check.
                    mFinanceViewModel.bank(new AppMeta()
                            .put("uuid", Cache.uuid())
                            .put("name", mBind.name.getText())
                            .put("account", mBind.account.getText()));
                }
            }
        });
    }
}
