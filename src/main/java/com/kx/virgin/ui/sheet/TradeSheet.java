/*
 * Runs the gift panel. The room serial travels in the arguments, and setAccount supplies the first
 * target. onViewCreated wires three shared view models: the activity-scoped TradeViewModel for the
 * target and the selected gift, the activity-scoped ActionViewModel for every outgoing request,
 * and an application-scoped AccountViewModel for the coin balance, which onStart refreshes.
 * Categories and their gifts are read from the local gift table while the view is built, giving
 * one GiftFragment page and one tab per category. Send checks the gift first, then the target,
 * before posting.
 */
package com.kx.virgin.ui.sheet;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.kx.common.AppMeta;
import com.kx.common.tool.ToastHelper;
import com.kx.common.tool.ToolsHelper;
import com.kx.database.SQL;
import com.kx.database.entities.BannerEntity;
import com.kx.database.entities.GiftEntity;
import com.kx.database.entities.UserEntity;
import com.kx.network.viewmodels.AccountViewModel;
import com.kx.network.viewmodels.ActionViewModel;
import com.kx.network.viewmodels.ResourceViewModel;
import com.kx.network.viewmodels.TradeViewModel;
import com.kx.virgin.R;
import com.kx.virgin.VirginApp;
import com.kx.virgin.databinding.FragmentGivingSheetBinding;
import com.kx.virgin.ui.adapter.AppViewPager2Adapter;
import com.kx.virgin.ui.finance.PaymentActivity;
import com.kx.virgin.ui.frags.GiftFragment;
import com.kx.virgin.ui.interfaces.OnSheetListener;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * The gift panel: a page of gifts per category from the local gift table, the target, the count and
 * the coins. Sending hands TRADE to the activity, which sends it to the socket.
 */
public class TradeSheet extends BottomSheetDialogFragment {
    public static final String Tag = "TradeSheet";

    /**
     * Choices offered in the count picker, in display order; each becomes an AppMeta with "count"
     * and an empty "desc".
     */
    public static final int[] COUNTS = {1, 10, 66, 188, 520, 1314};

    public FragmentGivingSheetBinding mBind;
    /**
     * Room serial, restored from the arguments in onCreate and passed to PaymentActivity as
     * "serial".
     */
    public int mSerial = 0;
    /**
     * Initial target account; it lives only in this field and not in the arguments, so a
     * re-created sheet starts with 0.
     */
    public int mAccount = 0;
    /**
     * Updated only by the gift observer; it must be non-null before send posts anything.
     */
    public GiftEntity mGift;
    /**
     * Updated only by the target observer; null clears the label and blocks send.
     */
    public UserEntity mTarget;
    /**
     * Index i of this list gives both page i of mAdapter and the title of tab i.
     */
    public List<String> mCategory;
    public AppViewPager2Adapter mAdapter;

    public ActionViewModel mActionViewModel;
    public TradeViewModel mTradeViewModel;
    public AccountViewModel mAccountViewModel;
    public ResourceViewModel mResourceViewModel;

    public static TradeSheet newInstance() {
        return new TradeSheet();
    }

    /**
     * Stores the serial in the field and in the arguments, creating the Bundle if needed, so
     * onCreate can restore it after re-creation.
     */
    public TradeSheet setSerial(int serial) {
        mSerial = serial;
        if (getArguments() == null) setArguments(new Bundle());
        getArguments().putInt("serial", serial);
        return this;
    }

    public TradeSheet setAccount(int account) {
        mAccount = account;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) mSerial = getArguments().getInt("serial");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBind = FragmentGivingSheetBinding.inflate(inflater, container, false);
        return mBind.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fixes the panel at half the screen height, e.g. 1200 px on a 2400 px screen, before the
        // first layout pass.
        mBind.panel.getLayoutParams().height = ToolsHelper.getScreenHeight(getContext()) / 2;

        mActionViewModel = new ViewModelProvider(requireActivity()).get(ActionViewModel.class);
        // The picked gift's banner, when it has one: its thumb, and a tap opens its link.
        mBind.banner.setVisibility(View.GONE);
        mResourceViewModel = new ViewModelProvider(this).get(ResourceViewModel.class);
        // Each banner delivery replaces the click listener, so a tap always opens the link of the
        // most recently loaded banner through a WEB action.
        mResourceViewModel.getBannerLiveData().observe(getViewLifecycleOwner(), new Observer<BannerEntity>() {
            @Override
            public void onChanged(BannerEntity banner) {
                Glide.with(mBind.banner).load(banner.thumb).into(mBind.banner);
                mBind.banner.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("intent", OnSheetListener.SheetAction.WEB.ordinal());
                        bundle.putString("url", banner.link);
                        mActionViewModel.setAction(bundle);
                    }
                });
            }
        });
        // Shared with the activity and the gift pages: the pages post the selected gift, the
        // activity posts the target picked from the member list.
        mTradeViewModel = new ViewModelProvider(requireActivity()).get(TradeViewModel.class);
        mTradeViewModel.getTargetLiveData().observe(getViewLifecycleOwner(), new Observer<UserEntity>() {
            @Override
            public void onChanged(UserEntity entity) {
                mTarget = entity;
                // A null target clears the label instead of failing.
                mBind.target.setText(entity == null ? "" : entity.nickname);
            }
        });
        mTradeViewModel.getGiftSelectedLiveData().observe(getViewLifecycleOwner(), new Observer<GiftEntity>() {
            @Override
            public void onChanged(GiftEntity gift) {
                mGift = gift;
                // A banner value of 0 means none, so the view is hidden and nothing is requested.
                // Any other value shows the view and requests that banner, whose result arrives in
                // the banner observer above; until then the previous thumb stays in the view.
                mBind.banner.setVisibility(gift.banner != 0 ? View.VISIBLE : View.GONE);
                if (gift.banner != 0) mResourceViewModel.banner(gift.banner);
            }
        });
        // Called after both observers are attached, so the resulting target reaches mTarget and
        // the label.
        mTradeViewModel.setTarget(mAccount);

        mBind.target.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("intent", OnSheetListener.SheetAction.MEMBERS.ordinal());
                // Asks the activity to open the member list, with "next" naming the action to take
                // on the member picked, here TRADE_TARGET.
                bundle.putInt("next", OnSheetListener.SheetAction.TRADE_TARGET.ordinal());
                mActionViewModel.setAction(bundle);
            }
        });

        VirginApp app = (VirginApp) requireActivity().getApplication();
        // Application-scoped, so the balance is shared across screens and outlives this sheet.
        mAccountViewModel = new ViewModelProvider(app).get(AccountViewModel.class);
        mAccountViewModel.getCoinLiveData().observe(getViewLifecycleOwner(), new Observer<BigInteger>() {
            @Override
            public void onChanged(BigInteger coins) {
                // Concatenation gives the decimal digits of the balance.
                mBind.assets.setText("" + coins);
            }
        });
        mBind.assets.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), PaymentActivity.class);
                intent.putExtra("serial", mSerial);
                startActivity(intent);
            }
        });

        // Each picker entry carries its count and an empty description.
        ArrayList<AppMeta> counts = new ArrayList<>();
        for (int count : COUNTS) {
            counts.add(new AppMeta().put("count", count).put("desc", ""));
        }
        mBind.count.setData(counts);

        // Both DAO reads run synchronously here, so the pages show the gift rows as they were when
        // the view was built.
        mCategory = SQL.db().giftDao().categories();
        // Bound to the child fragment manager and the view lifecycle, so the pages go away with
        // the view.
        mAdapter = new AppViewPager2Adapter(getChildFragmentManager(), getViewLifecycleOwner().getLifecycle());
        for (String category : mCategory) {
            mAdapter.push(new GiftFragment().setGifts(SQL.db().giftDao().select(category)));
        }
        // The pager neither saves nor restores its own state, so a re-created view starts from the
        // adapter built above.
        mBind.viewpager.setSaveEnabled(false);
        mBind.viewpager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        mBind.viewpager.setAdapter(mAdapter);
        // Titles come from mCategory by position. attach() follows setAdapter because the mediator
        // needs an adapter already on the pager.
        new TabLayoutMediator(mBind.tabs, mBind.viewpager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(TabLayout.Tab tab, int position) {
                tab.setText(mCategory.get(position));
            }
        }).attach();

        mBind.giving.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only one toast is shown per tap: a missing gift is reported before a missing
                // target.
                if (mGift == null) {
                    ToastHelper.Short("请选择礼物", Gravity.CENTER);
                } else if (mTarget == null) {
                    ToastHelper.Short("请选择送礼对象", Gravity.CENTER);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("intent", OnSheetListener.SheetAction.TRADE.ordinal());
                    bundle.putInt("account", mTarget.account);
                    bundle.putInt("gift", mGift.id);
                    // The count is read from the picker at tap time.
                    bundle.putInt("count", mBind.count.getCount());
                    mActionViewModel.setAction(bundle);
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        View container = (View) getView().getParent();
        container.setBackgroundResource(android.R.color.transparent);
        getDialog().getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        // Refreshes the balance every time the sheet starts, for example after coming back from
        // PaymentActivity.
        mAccountViewModel.assets();
    }
}
