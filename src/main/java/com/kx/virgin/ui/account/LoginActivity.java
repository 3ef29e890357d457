package com.kx.virgin.ui.account;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.kx.common.AppMeta;
import com.kx.common.Router;
import com.kx.network.viewmodels.AccountViewModel;
import com.kx.virgin.databinding.ActivityLoginBinding;
import com.kx.virgin.databinding.FragmentLoginBinding;
import com.kx.virgin.ui.MainActivity;

/**
 * The launcher: the login form (fragment_login) on top of the login screen (activity_login).
 */
public class LoginActivity extends AppCompatActivity {
    public ActivityLoginBinding mBind;
    public FragmentLoginBinding mForm;
    public AccountViewModel mAccountViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBind = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(mBind.getRoot());
        mForm = FragmentLoginBinding.inflate(getLayoutInflater(), (ViewGroup) mBind.getRoot(), false);
        // The form fills the screen above the protocol and the WeChat button.
        ((ViewGroup) mBind.getRoot()).addView(mForm.getRoot(), 0,
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        mAccountViewModel = new ViewModelProvider(this).get(AccountViewModel.class);
        mAccountViewModel.getLoginOrOutResult().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean success) {
                if (success) {
                    Router.path(LoginActivity.this, MainActivity.class, true);
                }
            }
        });

        mForm.submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAccountViewModel.login(new AppMeta()
                        .put("account", mForm.account.getText())
                        .put("passwd", mForm.passwd.getText())
                        .put("mobile", mForm.mobile.getText())
                        .put("code", mForm.code.getCode()));
            }
        });
    }
}
