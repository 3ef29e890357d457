/*
 * Hosts the points exchange screen, made of a header showing the points balance, a link to
 * ExchangeReportsActivity, a bind button that opens the bank account sheet, and a tab pager. The
 * pager holds an exchange page, plus a withdraw page for anchors only. The activity creates an
 * AccountViewModel and a FinanceViewModel, and its fragments get the same instances through the
 * activity's ViewModelProvider, so data loaded here reaches them too. The tab titles in mCategory
 * and the pages pushed into mAdapter are chosen together from the user's role and must match
 * one-for-one. onResume re-runs both loads, and ExchangeFragment calls it again after an exchange.
 */
package com.kx.virgin.ui.finance;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.kx.common.Router;
import com.kx.common.cache.Cache;
import com.kx.common.tool.StatusBarUtil;
import com.kx.common.tool.ToolsHelper;
import com.kx.common.view.HtmlFactory;
import com.kx.database.entities.UserEntity;
import com.kx.network.viewmodels.AccountViewModel;
import com.kx.network.viewmodels.FinanceViewModel;
import com.kx.virgin.BaseActivity;
import com.kx.virgin.R;
import com.kx.virgin.ui.adapter.AppViewPager2Adapter;
import com.kx.virgin.ui.drawables.AppDrawable;
import com.kx.virgin.ui.sheet.BankAccountSheet;

import java.math.BigInteger;

public class ExchangeActivity extends BaseActivity {
    public TabLayout mTabLayout;
    public ViewPager2 mViewPager;
    public AppViewPager2Adapter mAdapter;
    public String[] mCategory;
    public FinanceViewModel mFinanceViewModel;
    public AccountViewModel mAccountViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarLightMode(this);
        setContentView(R.layout.activity_exchange);

        mFinanceViewModel = new ViewModelProvider(this).get(FinanceViewModel.class);
        mAccountViewModel = new ViewModelProvider(this).get(AccountViewModel.class);

        // Each new balance rebuilds the points view's HTML: a label, two line breaks, then the
        // balance at a 32dp text size.
        mAccountViewModel.getPointsLiveData().observe(this, new Observer<BigInteger>() {
            @Override
            public void onChanged(BigInteger balance) {
                HtmlFactory.build(ExchangeActivity.this).span("L豆余额").br().br()
                        .span("" + balance, ToolsHelper.dip2px(32f)).setView(findViewById(R.id.points)).html();
            }
        });

        findViewById(R.id.backward).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        findViewById(R.id.history).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.path(ExchangeActivity.this, ExchangeReportsActivity.class);
            }
        });

        // The eight radii {80,80,0,0,0,0,80,80} round only the left corners, by 80px each.
        findViewById(R.id.bind).setBackground(AppDrawable.gradient(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{
                Color.parseColor("#ff37ba"), Color.parseColor("#ff893b")
        }, new float[]{80f, 80f, 0f, 0f, 0f, 0f, 80f, 80f}));

        findViewById(R.id.bind).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // A view keeps only one click listener, so this one, which opens the bank account sheet,
        // is the one that runs.
        findViewById(R.id.bind).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BankAccountSheet.newInstance().show(getSupportFragmentManager(), "BankAccountSheet");
            }
        });

        mTabLayout = findViewById(R.id.tabs);
        mTabLayout.setTabGravity(TabLayout.GRAVITY_START);
        mViewPager = findViewById(R.id.viewpager);
        // With saving disabled, the pager restores no saved state, so after the activity is
        // recreated it starts from its first page.
        mViewPager.setSaveEnabled(false);
        mViewPager.requestDisallowInterceptTouchEvent(true);
        mViewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        mViewPager.setOffscreenPageLimit(ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT);
        mViewPager.setAdapter(mAdapter = new AppViewPager2Adapter(getSupportFragmentManager(), getLifecycle()));

        // The user entity for the cached account decides the pages: anchors get exchange and
        // withdraw, other users only exchange. mCategory must match the pushed pages one-for-one,
        // because onConfigureTab indexes it by page position.
        if (mAccountViewModel.findUserEntity(Cache.account()).role == UserEntity.ROLE_ANCHOR) {
            mCategory = new String[]{"兑换", "提现"};
            mAdapter.push(ExchangeFragment.newInstance()).push(WithdrawFragment.newInstance());
        } else {
            mCategory = new String[]{"兑换"};
            mAdapter.push(ExchangeFragment.newInstance());
        }

        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // For anchors, bind is hidden on the exchange page (0) and shown on the withdraw
                // page (1); for other users its visibility stays as the layout sets it.
                if (mAccountViewModel.findUserEntity(Cache.account()).role == UserEntity.ROLE_ANCHOR) {
                    findViewById(R.id.bind).setVisibility(position == 0 ? View.GONE : View.VISIBLE);
                }
                int tabCount = mTabLayout.getTabCount();
                for (int i = 0; i < tabCount; i++) {
                    TabLayout.Tab tab = mTabLayout.getTabAt(i);
                    // Every tab's custom view is the TextView made in onConfigureTab, which is
                    // what makes this cast hold; with no tabs yet, the loop does nothing.
                    TextView tv = (TextView) tab.getCustomView();
                    if (tab.getPosition() == position) {
                        tv.setTextColor(Color.parseColor("#40E0D0"));
                        tv.setTypeface(null, Typeface.BOLD);
                    } else {
                        tv.setTextColor(Color.BLACK);
                        tv.setTypeface(null, Typeface.NORMAL);
                    }
                }
            }
        });

        // attach() creates one tab per adapter page and keeps tabs and pages in step from then on.
        new TabLayoutMediator(mTabLayout, mViewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                TextView tv = new TextView(ExchangeActivity.this);
                tv.setText(mCategory[position]);
                tab.setCustomView(tv);
            }
        }).attach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, and again when ExchangeFragment calls onResume after an exchange
        // result, so both view models reload at those points.
        mAccountViewModel.assets();
        mFinanceViewModel.tex();
    }
}
