/*
 * Shows a bottom sheet where the user types a new password twice and an SMS verification code,
 * then asks for a password change. Both view models are scoped to this fragment and observed
 * before the views are bound. An SMS response freezes the code input, and a password result closes
 * the sheet. The code input's request callback sends the cached uuid to the SMS view model. The
 * submit button checks the fields in order before it passes uuid, password and code to the account
 * view model.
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
import com.kx.virgin.R;
import com.kx.virgin.ui.component.text.AppInput;
import com.kx.virgin.ui.component.text.ValidatorInput;
import com.kx.virgin.ui.drawables.AppDrawable;

public class PassWordSheet extends BottomSheetDialogFragment {
    public static final String Tag = "PassWordSheet";
    public AppInput mPasswd;
    public AppInput mConfirm;
    public ValidatorInput mCode;

    public SmsViewModel mSmsViewModel;
    public AccountViewModel mAccountViewModel;

    public static PassWordSheet newInstance() {
        return new PassWordSheet();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pass_word_sheet, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs in onStart because the dialog window and the view's parent exist by then.
        // Making both the parent and the design_bottom_sheet container transparent lets the
        // layout's own background show instead of the default sheet background.
        View container = (View) getView().getParent();
        container.setBackgroundResource(android.R.color.transparent);
        getDialog().getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAccountViewModel = new ViewModelProvider(this).get(AccountViewModel.class);
        // The sheet is dismissed for any emitted value, true or false, because the Boolean is
        // never inspected.
        mAccountViewModel.getPassWordResult().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                dismiss();
            }
        });

        mSmsViewModel = new ViewModelProvider(this).get(SmsViewModel.class);
        mSmsViewModel.getResult().observe(this, new Observer<BaseResponse<JsonObject>>() {
            @Override
            public void onChanged(BaseResponse<JsonObject> jsonObjectBaseResponse) {
                // mCode is assigned further down in this method, and this callback reads the field
                // when it runs, not when it is registered.
                mCode.freeze();
            }
        });
        View panel = view.findViewById(R.id.panel);
        // The panel gets half the screen height: a 1920 px screen gives a 960 px panel.
        panel.getLayoutParams().height = ToolsHelper.getScreenHeight(getContext()) / 2;

        mPasswd = view.findViewById(R.id.passwd);
        mConfirm = view.findViewById(R.id.confirm);

        mCode = view.findViewById(R.id.code);
        mCode.setOnRequestListener(new ValidatorInput.OnRequestListener() {
            @Override
            public void request() {
                mSmsViewModel.request(new AppMeta().put("uuid", Cache.uuid()).map());
            }
        });

        view.findViewById(R.id.submit).setBackground(AppDrawable.gradient(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{
                Color.parseColor("#07d7e5"),
                Color.parseColor("#1EEFDC")
        }, 100));
        view.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks stop at the first failure: empty password, then a confirmation that
                // differs, then an empty code. Only when all three pass is the change requested,
                // and the method returns without a toast.
                String message = "";

                if (TextUtils.isEmpty(mPasswd.getText().toString())) {
                    message = "新密码不能空";
                } else if (!mConfirm.getText().toString().equals(mPasswd.getText().toString())) {
                    message = "两次密码不一致";
                } else if (!TextUtils.isEmpty(mCode.getCode())) {
                    mAccountViewModel.passwd(new AppMeta()
                            .put("uuid", Cache.uuid())
                            .put("passwd", mPasswd.getText())
                            .put("code", mCode.getCode()));
                    return;
                } else {
                    message = "验证码不能空";
                }

                // This is reached only after a failed check, so the message is one of the three
                // texts set above.
                ToastHelper.Short(message);
            }
        });
    }
}
