/*
 * Shows the form for exchanging points for coins. The rate and fee come from the shared
 * FinanceViewModel's tex result, the amount field can be filled with the whole balance, and submit
 * sends an exchange request. Both view models are taken from the activity, so they are the same
 * instances ExchangeActivity loads. When an exchange result arrives, the fragment asks the
 * activity to reload and resets the amount to 0.
 */
package com.kx.virgin.ui.finance;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.JsonObject;
import com.kx.common.AppMeta;
import com.kx.common.cache.Cache;
import com.kx.common.tool.ToastHelper;
import com.kx.network.viewmodels.AccountViewModel;
import com.kx.network.viewmodels.FinanceViewModel;
import com.kx.virgin.R;
import com.kx.virgin.databinding.FragmentExchangeBinding;
import com.kx.virgin.ui.drawables.AppDrawable;

public class ExchangeFragment extends Fragment {
    public FragmentExchangeBinding mBind;
    public static String TAG = "ExchangeFragment";
    public FinanceViewModel mFinanceViewModel;
    public AccountViewModel mAccountViewModel;
    public EditText mAmount;

    public static ExchangeFragment newInstance() {
        return new ExchangeFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBind = DataBindingUtil.inflate(inflater, R.layout.fragment_exchange, container, false);
        mBind.setLifecycleOwner(getViewLifecycleOwner());
        return mBind.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAccountViewModel = new ViewModelProvider(getActivity()).get(AccountViewModel.class);
        mFinanceViewModel = new ViewModelProvider(getActivity()).get(FinanceViewModel.class);
        // The result must hold an "exchange" object with integer "rate" and "fee" fields; a
        // missing key makes this throw.
        mFinanceViewModel.getTexResult().observe(getViewLifecycleOwner(), new Observer<JsonObject>() {
            @Override
            public void onChanged(JsonObject result) {
                JsonObject exchange = result.getAsJsonObject("exchange");
                mBind.setRate(exchange.get("rate").getAsInt());
                mBind.setFee(exchange.get("fee").getAsInt());
            }
        });

        // Any emitted value, true or false, triggers the refresh and the reset.
        mFinanceViewModel.getExchangeResult().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                ((ExchangeActivity)getActivity()).onResume();
                // mAmount is only assigned further down in onViewCreated; it is set in time
                // because LiveData delivers to the view lifecycle owner only once it reaches
                // STARTED, after onViewCreated returns.
                mAmount.setText("0");
            }
        });

        view.findViewById(R.id.all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fills in the whole balance once it has arrived.
                if (mAccountViewModel.getPointsLiveData().getValue() != null)
                    mAmount.setText(String.valueOf(mAccountViewModel.getPointsLiveData().getValue()));
            }
        });

        // A single 100px radius rounds every corner of the submit button's gradient.
        view.findViewById(R.id.submit).setBackground(AppDrawable.gradient(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{
                Color.parseColor("#07d7e5"), Color.parseColor("#1EEFDC")
        }, 100));
        mAmount = view.findViewById(R.id.amount);
        mAmount.setText("");

        view.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked, so a typed "0" or the reset value still goes into the
                // request.
                if (TextUtils.isEmpty(mAmount.getText())) {
                    ToastHelper.Short("兑换L豆数量不能空");
                } else {
                    // The request carries the cached uuid, the fixed action "coins" and the typed
                    // amount as points.
                    mFinanceViewModel.exchange(new AppMeta().put("uuid", Cache.uuid())
                            .put("action", "coins").put("points", mAmount.getText()));
                }
            }
        });
    }
}
