package com.kx.virgin.ui;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.kx.network.viewmodels.ResourceViewModel;
import com.kx.virgin.BaseActivity;
import com.kx.virgin.databinding.ActivityMainBinding;
import com.kx.virgin.ui.adapter.AppViewPager2Adapter;
import com.kx.virgin.ui.component.navigate.BottomNavigation;
import com.kx.virgin.ui.frags.CenterFragment;
import com.kx.virgin.ui.frags.SiteFragment;

/**
 * The main screen after login: the room list and the user centre, switched by the bottom tabs.
 */
public class MainActivity extends BaseActivity {
    public ActivityMainBinding mBind;
    public ResourceViewModel mResourceViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBind = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(mBind.getRoot());

        // The pages follow the tabs, so the pager is not swiped on its own.
        mBind.container.setUserInputEnabled(false);
        // Page 0 is the room list and page 1 the user centre, and this order must match the tab
        // mapping below.
        mBind.container.setAdapter(new AppViewPager2Adapter(getSupportFragmentManager(), getLifecycle())
                .push(new SiteFragment())
                .push(new CenterFragment()));
        mBind.indicator.setOnTabItemListener(new BottomNavigation.OnNavigationItemClickListener() {
            @Override
            public void onClick(int index) {
                // Tab 0 is the room list and tab 2 the user centre; the message tab has no page.
                if (index == 0) {
                    // false switches pages without the scroll animation.
                    mBind.container.setCurrentItem(0, false);
                } else if (index == 2) {
                    mBind.container.setCurrentItem(1, false);
                }
            }
        });

        // The resources are synced once per login.
        if (savedInstanceState == null) {
            // A recreated activity has a saved state and skips this block, so rotation does not
            // sync again. The provider here is scoped to this activity, not the app.
            mResourceViewModel = new ViewModelProvider(this).get(ResourceViewModel.class);
            mResourceViewModel.base();
            mResourceViewModel.emoji(getApplicationContext());
            mResourceViewModel.garage();
            mResourceViewModel.level();
            mResourceViewModel.gifts();
            mResourceViewModel.room();
            // The member sync makes blocking calls, so it runs off the main thread.
            new Thread(mResourceViewModel::members).start();
        }
    }
}
