/*
 * Lets the user turn account points into a cash withdrawal and shows the expected cash while they
 * type. Rate and fee arrive through FinanceViewModel's tax result and are kept in mRate and mFee.
 * The text watcher combines them with the activity-wide points balance to clamp the input and
 * compute the estimate. Submit sends the typed points only when the protocol box is ticked. A
 * withdraw result refreshes the host activity and resets the amount field.
 */
package com.kx.virgin.ui.finance;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.JsonObject;
import com.kx.common.AppMeta;
import com.kx.common.cache.Cache;
import com.kx.common.tool.ToastHelper;
import com.kx.common.view.HtmlFactory;
import com.kx.network.api.Api;
import com.kx.network.viewmodels.AccountViewModel;
import com.kx.network.viewmodels.FinanceViewModel;
import com.kx.virgin.R;
import com.kx.virgin.databinding.FragmentWithdrawBinding;
import com.kx.virgin.ui.component.ProtocolCheckbox;
import com.kx.virgin.ui.component.WebViewSheetFragment;
import com.kx.virgin.ui.drawables.AppDrawable;

import java.math.BigInteger;

public class WithdrawFragment extends Fragment {

    public static String TAG = "WithdrawFragment";

    /**
     * Returns a new fragment for each caller.
     */
    public static WithdrawFragment newInstance() {
        return new WithdrawFragment();
    }

    public EditText mAmount;
    public FinanceViewModel mFinanceViewModel;
    public AccountViewModel mAccountViewModel;
    public ProtocolCheckbox mProtocol;

    public FragmentWithdrawBinding mBind;
    /**
     * The rate string split on ':'. Index 1 is the points base that the amount is divided by and
     * rounded to, and index 0 is the cash paid for each whole base. It is null until the tax
     * result arrives.
     */
    public String[] mRate;
    public int mFee; //税费比率

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBind = DataBindingUtil.inflate(inflater, R.layout.fragment_withdraw, container, false);
        mBind.setLifecycleOwner(getViewLifecycleOwner());
        return mBind.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBind.setExpect(0);

        //AccountViewModel是activity级别
        mAccountViewModel = new ViewModelProvider(getActivity()).get(AccountViewModel.class);
        // Both view models come from the activity, so the points balance and the finance results
        // are shared with the activity and any fragment that asks it.
        mFinanceViewModel = new ViewModelProvider(getActivity()).get(FinanceViewModel.class);

        // Until this observer runs, mRate is null, so the watcher ends in its catch and shows an
        // estimate of 0.
        mFinanceViewModel.getTexResult().observe(getViewLifecycleOwner(), result -> {
            //获取比率及费率
            JsonObject data = result.getAsJsonObject("withdraw");
            String rate = data.get("rate").getAsString();
            mRate = rate.split(":");
            mBind.setRate(rate);

            mBind.setFee(mFee = data.get("fee").getAsInt());
        });
        // The host is cast to ExchangeActivity, so this fragment must live in that activity.
        // Setting "0" runs the watcher again, which shows an estimate of 0.
        mFinanceViewModel.getWithdrawResult().observe(getViewLifecycleOwner(), result -> {
            ((ExchangeActivity) getActivity()).onResume();
            mAmount.setText("0");
        });

        // An empty string fails to parse in the watcher, so the estimate stays 0 until digits are
        // typed.
        mAmount = view.findViewById(R.id.amount);
        mAmount.setText("");
        //一键全部
        view.findViewById(R.id.all).setOnClickListener(v -> {
            // Copies in the whole balance. The watcher then cuts it down to a multiple of the
            // base.
            if (mAccountViewModel.getPointsLiveData().getValue() != null)
                mAmount.setText("" + mAccountViewModel.getPointsLiveData().getValue());
        });

        mAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The estimate is the number of whole bases times mRate[0], less mFee percent, all
                // in integer division. For example, with rate "1:100" and fee 10, typing 550 gives
                // 550 / 100 = 5 bases, 5 * 1 = 5, and (90 * 5) / 100 = 4.
                try {
                    // BigInteger lets a digit string of any length be compared with the balance
                    // without overflow. Empty text, or a balance that is still null, ends in the
                    // catch.
                    BigInteger amount = new BigInteger(s.toString());
                    // Zero or negative input shows an estimate of 0.
                    if (amount.compareTo(BigInteger.ZERO) > 0) {
                        //预防输入溢出
                        //更新值
                        if (amount.compareTo(mAccountViewModel.getPointsLiveData().getValue()) >= 0) {
                            // Input at or above the balance is replaced by the balance and rounded
                            // down to a multiple of mRate[1]. For example, with base 100 and a
                            // balance of 1234, typing 5000 writes back 12 * 100 = 1200.
                            amount = mAccountViewModel.getPointsLiveData().getValue();

                            //只能小于账户值且是提现基数整数倍
                            int delta = amount.divide(new BigInteger(mRate[1])).intValue() * Integer.parseInt(mRate[1]);

                            //先进行防溢出截取,然后再对小于提现基数提示
                            if (!s.toString().equals("" + delta)) {
                                // This setText runs the watcher again with the new text. The
                                // equality check above is what stops that loop once the text
                                // matches.
                                mAmount.setText("" + delta);
                                Selection.setSelection(mAmount.getText(), mAmount.getText().length());
                            }
                        }
                        //计算
                        int delta = amount.divide(new BigInteger(mRate[1])).intValue() * Integer.parseInt(mRate[0]);
                        //刨除消耗

                        //只显示整数部分
                        int cash = ((100 - mFee) * delta) / 100;
                        //更新
                        mBind.setExpect(cash);
                    } else {
                        mBind.setExpect(0);
                    }
                } catch (Exception ignore) {
                    //NumberFormatException /ArithmeticException /NullPointerException /IndexOutOfBoundsException
                    mBind.setExpect(0);
                }
            }
        });

        view.findViewById(R.id.submit).setBackground(AppDrawable.gradient(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{Color.parseColor("#07d7e5"), Color.parseColor("#1EEFDC")}, 100));
        view.findViewById(R.id.submit).setOnClickListener(v -> {

            // mProtocol is assigned later in this method, which returns before any click can
            // arrive. The field's text, as typed or as clamped, is sent as the points.
            if (mProtocol.isChecked()) {
                mFinanceViewModel.withdraw(new AppMeta()
                        .put("uuid", Cache.uuid())
                        .put("points", mAmount.getText()));
            } else {
                ToastHelper.Short("未勾选协议");
            }
        });

        HtmlFactory.build(getActivity())
                .setView(view.findViewById(R.id.tips))
                .bold("温馨提示")
                .br()
                .span("1、提现需要完成实名认证且已绑定支付宝或微信")
                .br()
                .span("2、每人每天只能提交一次提现申请")
                .br()
                .span("3、提现1-3天到账，节假日可能会有延迟")
                .html();

        mProtocol = view.findViewById(R.id.protocol);
        mProtocol.setPattern(0);
        mProtocol.setGravity(Gravity.LEFT);
        mProtocol.setSpan("已阅读并同意", ContextCompat.getColor(getActivity(), R.color.text_regular), 12);
        mProtocol.setClickSpan("《提现协议》", Color.parseColor("#1EEFDC"), 12);

        // Opens the protocol page from the API host in a web view sheet on the child fragment
        // manager.
        mProtocol.setOnClickSpanListener(view1 -> {
            String url = Api.getHttpHost() + "/home/protocol";
            WebViewSheetFragment.getInstance().halt().go(getChildFragmentManager(), url);
        });
    }
}
