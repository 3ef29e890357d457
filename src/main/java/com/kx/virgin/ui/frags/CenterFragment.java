/*
 * Fills the user centre screen from AccountViewModel data. onViewCreated gets the view model,
 * observes the user entity to fill the name, counts and round avatar, and observes banners to
 * rebuild the banner adapter and its tap handler. It also routes the recharge, coins and settings
 * views to their activities. onResume asks the view model for center each time the fragment
 * resumes.
 */
package com.kx.virgin.ui.frags;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.kx.common.Router;
import com.kx.database.entities.BannerEntity;
import com.kx.database.entities.UserEntity;
import com.kx.network.viewmodels.AccountViewModel;
import com.kx.virgin.R;
import com.kx.virgin.databinding.FragmentCenterBinding;
import com.kx.virgin.ui.account.SecurityActivity;
import com.kx.virgin.ui.component.WebViewSheetFragment;
import com.kx.virgin.ui.finance.ExchangeActivity;
import com.kx.virgin.ui.finance.PaymentActivity;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

/**
 * The user centre: the user's card and counts, the banners, and the way to recharge, coins and
 * settings.
 */
public class CenterFragment extends Fragment {
    public FragmentCenterBinding mBind;
    public AccountViewModel mAccountViewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBind = FragmentCenterBinding.inflate(inflater, container, false);
        return mBind.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to this fragment, so the instance lives as long as the fragment rather than its
        // activity.
        mAccountViewModel = new ViewModelProvider(this).get(AccountViewModel.class);
        // Observers use the view's lifecycle owner. They stop when the view is destroyed, and a
        // recreated view gets fresh observers instead of piling them up.
        mAccountViewModel.getUserEntity().observe(getViewLifecycleOwner(), new Observer<UserEntity>() {
            @Override
            public void onChanged(UserEntity user) {
                mBind.profile.setText(user.nickname);
                mBind.coins.setText(String.valueOf(user.coins));
                mBind.follows.setText(String.valueOf(user.follows));
                mBind.fans.setText(String.valueOf(user.fans));
                mBind.friends.setText(String.valueOf(user.friends));
                // The default avatar shows while the image loads, and the loaded image is cropped
                // to a circle.
                Glide.with(mBind.avatar).load(user.avatar).placeholder(R.mipmap.icon_default_avatar)
                        .circleCrop().into(mBind.avatar);
            }
        });
        mAccountViewModel.getBannerResult().observe(getViewLifecycleOwner(), new Observer<List<BannerEntity>>() {
            @Override
            public void onChanged(List<BannerEntity> banners) {
                // Each banner list builds a new adapter that replaces the previous one; images
                // load from each banner's thumb.
                mBind.banner.setAdapter(new BannerImageAdapter<BannerEntity>(banners) {
                    @Override
                    public void onBindView(BannerImageHolder holder, BannerEntity data, int position, int size) {
                        Glide.with(holder.imageView).load(data.thumb).into(holder.imageView);
                    }
                });
                // A tap opens the banner's link in the web sheet.
                mBind.banner.setOnBannerListener((data, position) -> WebViewSheetFragment.getInstance().halt()
                        .go(getChildFragmentManager(), ((BannerEntity) data).link));
            }
        });

        // The coins count doubles as the entry to exchange, and settings opens the security
        // screen.
        mBind.recharge.setOnClickListener(v -> Router.path(requireContext(), PaymentActivity.class));
        mBind.coins.setOnClickListener(v -> Router.path(requireContext(), ExchangeActivity.class));
        mBind.settings.setOnClickListener(v -> Router.path(requireContext(), SecurityActivity.class));
    }

    /**
     * Depends on mAccountViewModel being set in onViewCreated, which runs before the first
     * onResume.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Refreshed on every return, so coins changed by a recharge or an exchange show.
        mAccountViewModel.center();
    }
}
