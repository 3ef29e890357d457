/*
 * Base for the app's screens. Each one takes the application-scoped SystemViewModel and watches
 * its modal. A "force" action marks the account logged out in Cache and restarts at LoginActivity
 * in a fresh task. It also sets the action bar title with an up arrow, and up simply finishes the
 * screen.
 */
package com.kx.virgin;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.kx.common.cache.Cache;
import com.kx.network.viewmodels.SystemViewModel;
import com.kx.virgin.ui.account.LoginActivity;

public class BaseActivity extends AppCompatActivity {
    public SystemViewModel mSystemViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken from the application's store, so every screen sees the same socket-fed state.
        mSystemViewModel = new ViewModelProvider((VirginApp) getApplication()).get(SystemViewModel.class);
        mSystemViewModel.getModal().observe(this, new Observer<Bundle>() {
            @Override
            public void onChanged(Bundle bundle) {
                // A bundle with any other action, and the null written back after handling, are
                // ignored.
                if (bundle != null && "force".equals(bundle.getString("action"))) {
                    // Handled once: the app-scoped value is cleared so the next screen does not
                    // replay it.
                    mSystemViewModel.mModalLiveData.setValue(null);
                    Cache.setValue(Cache.CACHE_KEY_ACCOUNT_IS_LOGIN, false);
                    Cache.setValue(Cache.CACHE_KEY_ACCOUNT_ACCOUNT, 0);
                    // NEW_TASK with CLEAR_TASK drops every activity in the task, so back cannot
                    // return to a logged-in screen.
                    startActivity(new Intent(BaseActivity.this, LoginActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    finish();
                }
            }
        });
    }

    /**
     * Does nothing when the theme provides no action bar.
     */
    public void toolbar(String title) {
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.setTitle(title);
            bar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Returning true marks the up navigation as handled.
        finish();
        return true;
    }
}
