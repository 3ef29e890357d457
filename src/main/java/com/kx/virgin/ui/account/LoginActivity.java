/*
 * The launch screen places the login form inside the login layout and offers three ways in. The
 * form's submit sends account, password, mobile and SMS code. The WeChat button asks for
 * authorisation. The protocol link opens the user agreement in a web sheet. A successful login
 * through the activity-scoped account view model, or an OAuth result on the application-scoped
 * one, moves on to MainActivity through Router. Each SMS response freezes the code input.
 */
package com.kx.virgin.ui.account;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.JsonObject;
import com.kx.common.AppMeta;
import com.kx.common.Router;
import com.kx.common.cache.Cache;
import com.kx.common.tool.ToastHelper;
import com.kx.network.api.Api;
import com.kx.network.api.BaseResponse;
import com.kx.network.viewmodels.AccountViewModel;
import com.kx.network.viewmodels.SmsViewModel;
import com.kx.virgin.R;
import com.kx.virgin.VirginApp;
import com.kx.virgin.databinding.ActivityLoginBinding;
import com.kx.virgin.databinding.FragmentLoginBinding;
import com.kx.virgin.ui.MainActivity;
import com.kx.virgin.ui.component.WebViewSheetFragment;
import com.kx.virgin.ui.component.text.ValidatorInput;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The launcher: the login form (fragment_login) on top of the login screen (activity_login).
 */
public class LoginActivity extends AppCompatActivity {
    public ActivityLoginBinding mBind;
    public FragmentLoginBinding mForm;
    public AccountViewModel mAccountViewModel;
    /**
     * A separate AccountViewModel from mAccountViewModel. It lives in the application's store and
     * outlives this activity, while mAccountViewModel belongs to this activity alone.
     */
    public AccountViewModel mOauthViewModel;
    public SmsViewModel mSmsViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBind = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(mBind.getRoot());
        // Inflated with attachToRoot false so it can be inserted at index 0, ahead of the existing
        // children. The zero height and weight of 1 work only because the root is a LinearLayout.
        mForm = FragmentLoginBinding.inflate(getLayoutInflater(), (ViewGroup) mBind.getRoot(), false);
        // The form fills the screen above the protocol and the WeChat button.
        ((ViewGroup) mBind.getRoot()).addView(mForm.getRoot(), 0,
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        mBind.protocol.setPattern(0);
        mBind.protocol.setGravity(Gravity.LEFT);
        mBind.protocol.setSpan("已阅读并同意", ContextCompat.getColor(this, R.color.text_regular), 12);
        mBind.protocol.setClickSpan("《用户协议》", Color.parseColor("#1EEFDC"), 12);
        mBind.protocol.setOnClickSpanListener(view -> {
            // The agreement page is the HTTP host from Api followed by "/home/protocol".
            String url = Api.getHttpHost() + "/home/protocol";
            WebViewSheetFragment.getInstance().halt().go(getSupportFragmentManager(), url);
        });

        mAccountViewModel = new ViewModelProvider(this).get(AccountViewModel.class);
        mAccountViewModel.getLoginOrOutResult().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean success) {
                // Only a true result navigates; false keeps the user on this screen.
                if (success) {
                    Router.path(LoginActivity.this, MainActivity.class, true);
                }
            }
        });

        // A mobile login asks for a code for the typed mobile; the button counts down once it is sent.
        mSmsViewModel = new ViewModelProvider(this).get(SmsViewModel.class);
        mSmsViewModel.getResult().observe(this, new Observer<BaseResponse<JsonObject>>() {
            @Override
            public void onChanged(BaseResponse<JsonObject> jsonObjectBaseResponse) {
                // Runs on every SMS response, whatever its body contains.
                mForm.code.freeze();
            }
        });
        mForm.code.setOnRequestListener(new ValidatorInput.OnRequestListener() {
            @Override
            public void request() {
                // Reads the mobile currently typed in the form at the moment the button asks.
                mSmsViewModel.request(new AppMeta().put("mobile", mForm.mobile.getText()).map());
            }
        });

        // WeChat answers in WXEntryActivity, which hands the code to the app-scoped view model.
        mOauthViewModel = new ViewModelProvider((VirginApp) getApplication()).get(AccountViewModel.class);
        mOauthViewModel.getOauthResult().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String data) {
                // Null is the value written after handling, so it is skipped.
                if (data != null) {
                    // Handled once, so a later login screen does not replay it.
                    mOauthViewModel.mOauthResult.setValue(null);
                    Router.path(LoginActivity.this, MainActivity.class, true);
                }
            }
        });
        mBind.wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The API object is created without an app id and registered with the id stored in
                // Cache before the request is sent.
                IWXAPI api = WXAPIFactory.createWXAPI(LoginActivity.this, null);
                if (api.isWXAppInstalled()) {
                    api.registerApp(Cache.getString(Cache.CACHE_KEY_WECHAT_APP_ID, ""));
                    SendAuth.Req req = new SendAuth.Req();
                    // Requests the OAuth scope that also grants access to the user's WeChat
                    // profile.
                    req.scope = "snsapi_userinfo";
                    api.sendReq(req);
                } else {
                    ToastHelper.Short("未安装微信");
                }
            }
        });

        mForm.submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All four fields are sent on every submit, including empty ones. The result comes
                // back through getLoginOrOutResult.
                mAccountViewModel.login(new AppMeta()
                        .put("account", mForm.account.getText())
                        .put("passwd", mForm.passwd.getText())
                        .put("mobile", mForm.mobile.getText())
                        .put("code", mForm.code.getCode()));
            }
        });
    }
}
