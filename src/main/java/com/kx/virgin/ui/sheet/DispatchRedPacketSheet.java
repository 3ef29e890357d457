/*
 * Shows a half-screen bottom sheet for sending a red packet, with a coin balance at the top and a
 * tabbed pager below it. The pager holds one NormalRedPacketFragment, and it gets the same serial
 * that a tap on the balance passes to PaymentActivity. The coin balance comes from an
 * application-scoped AccountViewModel: onStart asks it to refresh, and the observer writes each
 * value into the balance text. The sheet closes itself when the RedPacketViewModel reports a
 * dispatch result.
 */
package com.kx.virgin.ui.sheet;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.kx.common.tool.ToolsHelper;
import com.kx.network.viewmodels.AccountViewModel;
import com.kx.network.viewmodels.RedPacketViewModel;
import com.kx.virgin.R;
import com.kx.virgin.VirginApp;
import com.kx.virgin.ui.adapter.AppViewPager2Adapter;
import com.kx.virgin.ui.component.text.AppTextView;
import com.kx.virgin.ui.finance.PaymentActivity;
import com.kx.virgin.ui.frags.NormalRedPacketFragment;

import java.math.BigInteger;
import java.util.ArrayList;

public class DispatchRedPacketSheet extends BottomSheetDialogFragment {
    public static final String Tag = "DispatchRedPacketSheet";

    public AppViewPager2Adapter mAdapter;
    public ViewPager2 mViewPager;
    public TabLayout mTabLayout;
    public AppTextView mCoins;

    public ArrayList<String> mCategory;
    public AccountViewModel mAccountViewModel;
    public RedPacketViewModel mRedPacketViewModel;
    /**
     * Room serial passed both to the pager's fragment and to PaymentActivity; 0 unless setSerial
     * was called.
     */
    public int mSerial = 0;

    /**
     * Also stores the serial in the arguments bundle so that onCreate can read it back after the
     * fragment is recreated; call it before the sheet is shown.
     */
    public DispatchRedPacketSheet setSerial(int serial) {
        mSerial = serial;
        if (getArguments() == null) setArguments(new Bundle());
        getArguments().putInt("serial", serial);
        return this;
    }

    public static DispatchRedPacketSheet newInstance() {
        return new DispatchRedPacketSheet();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) mSerial = getArguments().getInt("serial");
        mCategory = new ArrayList<>();
        // One entry per pager page: the mediator reads this list by tab position, so it must have
        // at least as many items as the adapter has fragments.
        mCategory.add("");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dispatch_red_packet,
                container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRedPacketViewModel = new ViewModelProvider(this).get(RedPacketViewModel.class);
        mRedPacketViewModel.getDispatchResult().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean result) {
                // Any posted value closes the sheet, whether it is true or false.
                dismiss();
            }
        });

        // 处理账户
        VirginApp app = (VirginApp) requireActivity().getApplication();
        // Scoped to the Application rather than this fragment, so the coin value is shared with
        // other screens that use the same provider.
        mAccountViewModel = new ViewModelProvider(app).get(AccountViewModel.class);
        mAccountViewModel.getCoinLiveData().observe(this, new Observer<BigInteger>() {
            @Override
            public void onChanged(BigInteger assets) {
                // The observer only fires once this fragment is started, after mCoins has been
                // assigned below.
                mCoins.setText("" + assets);
            }
        });

        // Panel height is half the screen; for example, a 2400px screen gives 1200px.
        view.findViewById(R.id.panel).getLayoutParams().height = ToolsHelper.getScreenHeight(getContext()) / 2;

        mCoins = view.findViewById(R.id.assets);
        mCoins.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), PaymentActivity.class);
                intent.putExtra("serial", mSerial);
                startActivity(intent);
            }
        });

        mTabLayout = view.findViewById(R.id.tabs);
        mTabLayout.setTabGravity(TabLayout.GRAVITY_START);

        mViewPager = view.findViewById(R.id.viewpager);
        // The pager does not save or restore its own state, so pages are rebuilt from the adapter
        // each time the view is created.
        mViewPager.setSaveEnabled(false);
        mViewPager.requestDisallowInterceptTouchEvent(true);
        mViewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        mViewPager.setOffscreenPageLimit(ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT);
        mAdapter = new AppViewPager2Adapter(getChildFragmentManager(), getLifecycle())
                .push(new NormalRedPacketFragment(mSerial));
        mViewPager.setAdapter(mAdapter);

        // Highlights the selected tab in red bold and resets the others to black normal text; it
        // relies on every tab having a TextView custom view, which onConfigureTab sets.
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

            // 这个方法是当页面跳转完毕后被调用
            @Override
            public void onPageSelected(int position) {
                int count = mTabLayout.getTabCount();
                for (int i = 0; i < count; i++) {
                    TabLayout.Tab tab = mTabLayout.getTabAt(i);
                    TextView text = (TextView) tab.getCustomView();
                    if (tab.getPosition() == position) {
                        text.setTextColor(Color.parseColor("#E53935"));
                        text.setTypeface(null, Typeface.BOLD);
                    } else {
                        text.setTextColor(Color.BLACK);
                        text.setTypeface(null, Typeface.NORMAL);
                    }
                }
            }
        });

        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(mTabLayout, mViewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(TabLayout.Tab tab, int position) {
                TextView textView = new TextView(getActivity());
                textView.setText(mCategory.get(position));

                tab.setCustomView(textView);
            }
        });
        // attach creates one tab per adapter item and calls onConfigureTab for each, so tab count
        // follows mAdapter.
        tabLayoutMediator.attach();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Clears the backgrounds of the parent container and the design_bottom_sheet frame so that
        // only the layout's own background shows; this has to run after the dialog exists, which
        // is why it is here and not in onViewCreated.
        View view = (View) getView().getParent();
        view.setBackgroundResource(android.R.color.transparent);

        getDialog().getWindow().findViewById(R.id.design_bottom_sheet)
                .setBackgroundResource(android.R.color.transparent);
        // Requests a fresh balance; the result arrives through the coin observer set up in
        // onViewCreated.
        mAccountViewModel.assets();
    }
}
