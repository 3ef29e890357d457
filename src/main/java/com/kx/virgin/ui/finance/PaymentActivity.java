/*
 * Runs coin recharge from bundle choice to payment. Bundles load from PaymentViewModel into a
 * three-column grid, and a tap, allowed only with the protocol box ticked, opens the pay method
 * sheet. That sheet stores the chosen channel in mChannel and posts the order, and the server's
 * answer comes back through getPayRechargeResult, where mChannel picks between the WeChat SDK and
 * PayTypeSdk's cashier. The coin balance is observed from AccountViewModel, and assets is
 * requested on every resume and after any non-error cashier result.
 */
package com.kx.virgin.ui.finance;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.brivivan.qzf.paytypesdk.base.CallBack;
import com.brivivan.qzf.paytypesdk.base.PayTypeSdk;
import com.brivivan.qzf.paytypesdk.base.Resp;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.kx.common.AppMeta;
import com.kx.common.cache.Cache;
import com.kx.common.tool.StatusBarUtil;
import com.kx.common.tool.ToastHelper;
import com.kx.database.models.RechargeBundleModel;
import com.kx.database.models.SandPayModel;
import com.kx.database.models.WechatPayReqModel;
import com.kx.network.api.Api;
import com.kx.network.viewmodels.AccountViewModel;
import com.kx.network.viewmodels.PaymentViewModel;
import com.kx.virgin.BaseActivity;
import com.kx.virgin.R;
import com.kx.virgin.databinding.ActivityPaymentBinding;
import com.kx.virgin.databinding.ActivityRechargeReportsBinding;
import com.kx.virgin.databinding.LayoutPayMethodSheetBinding;
import com.kx.virgin.ui.adapter.SimpleRecycleAdapter;
import com.kx.virgin.ui.component.WebViewSheetFragment;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * Coin recharge: the bundles on offer, the protocol box, the recharge history, and a pay method
 * sheet whose channel decides how the server's order is paid (WeChat's SDK or the bundled
 * cashier). Reads the int extra "serial", the room it was opened from (0 for none).
 */
public class PaymentActivity extends BaseActivity {
    public ActivityPaymentBinding mBind;
    public SimpleRecycleAdapter<RechargeBundleModel> mAdapter;
    public PaymentViewModel mPaymentViewModel;
    public AccountViewModel mAccountViewModel;
    /**
     * The room serial read from the intent, sent with every recharge order; it is 0 when the extra
     * is absent.
     */
    public int mSerial;
    /**
     * Shared between the method sheet and the pay result observer. It is written just before
     * payRecharge is called and read when the result arrives, so it reflects the most recently
     * chosen channel.
     */
    public String mChannel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarLightMode(this);
        mBind = ActivityPaymentBinding.inflate(getLayoutInflater());
        setContentView(mBind.getRoot());
        mSerial = getIntent().getIntExtra("serial", 0);

        mPaymentViewModel = new ViewModelProvider(this).get(PaymentViewModel.class);
        mAccountViewModel = new ViewModelProvider(this).get(AccountViewModel.class);

        mAccountViewModel.getCoinLiveData().observe(this, new Observer<BigInteger>() {
            @Override
            public void onChanged(BigInteger coins) {
                mBind.coins.setText("" + coins);
            }
        });

        mBind.backward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mBind.history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only requests the reports; the sheet is opened by the observer below, one new
                // sheet per delivered result.
                mPaymentViewModel.history();
            }
        });
        mPaymentViewModel.getRechargeReportsResult().observe(this, new Observer<JsonArray>() {
            @Override
            public void onChanged(JsonArray reports) {
                history(reports);
            }
        });

        mBind.protocol.setPattern(0);
        mBind.protocol.setGravity(Gravity.LEFT);
        // The protocol text is built from two spans, a plain lead-in and a clickable title, both
        // at size 12. Its ticked state gates every bundle purchase.
        mBind.protocol.setSpan("已阅读并同意", ContextCompat.getColor(this, R.color.text_regular), 12);
        mBind.protocol.setClickSpan("《充值协议》", Color.parseColor("#1EEFDC"), 12);
        mBind.protocol.setOnClickSpanListener(view -> {
            String url = Api.getHttpHost() + "/home/protocol";
            WebViewSheetFragment.getInstance().halt().go(getSupportFragmentManager(), url);
        });

        mBind.recycler.setLayoutManager(new GridLayoutManager(this, 3));
        mBind.recycler.setAdapter(mAdapter = new SimpleRecycleAdapter<>(this, R.layout.layout_text_list_item));
        mAdapter.setRecycleItemListener(new SimpleRecycleAdapter.RecycleItemListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Without the tick, no pay sheet opens and only a toast is shown.
                if (mBind.protocol.isChecked()) {
                    method(mAdapter.getItem(position));
                } else {
                    ToastHelper.Short("未勾选协议");
                }
            }

            @Override
            public void onBindViewHolder(@NonNull SimpleRecycleAdapter.SimpleViewHolder holder, int position) {
                RechargeBundleModel item = mAdapter.getItem(position);
                TextView title = holder.getView().findViewById(R.id.title);
                TextView text = holder.getView().findViewById(R.id.text);
                // The bonus appears only when positive. Coins 60 with bonus 6 give "60 +6 "
                // followed by the tag; with bonus 0 the text is "60 " followed by the tag.
                text.setText(item.getCoins() + (item.getBonus() > 0 ? " +" + item.getBonus() : "") + " " + item.getTag());
                title.setText("¥" + item.getPrice() + " " + item.getDesc());
            }
        });
        mPaymentViewModel.getRechargeBundle().observe(this, new Observer<List<RechargeBundleModel>>() {
            @Override
            public void onChanged(List<RechargeBundleModel> bundles) {
                mAdapter.setData(bundles);
            }
        });

        mPaymentViewModel.getPayRechargeResult().observe(this, new Observer<JsonObject>() {
            @Override
            public void onChanged(JsonObject result) {
                // Only "wechat" goes to the WeChat SDK. Every other channel, alipay and sand
                // alike, is parsed as a SandPayModel and handed to the cashier.
                if ("wechat".equals(mChannel)) {
                    wechat(new WechatPayReqModel(result));
                } else {
                    cashier(new SandPayModel(result));
                }
            }
        });

        // Loads the bundles, which reach the grid through the getRechargeBundle observer.
        mPaymentViewModel.rechargePacketList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests the account assets each time the screen comes back, including on return from
        // the WeChat app or the cashier.
        mAccountViewModel.assets();
    }

    /**
     * The pay method sheet for one bundle; each channel posts the order to its own recharge path.
     */
    public void method(RechargeBundleModel bundle) {
        // A new dialog and binding are made on every call, and the listener captures both along
        // with the bundle.
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        LayoutPayMethodSheetBinding sheet = LayoutPayMethodSheetBinding.inflate(getLayoutInflater());
        sheet.detail.setText("¥" + bundle.getPrice() + " " + bundle.getDesc());
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked view picks the channel: wechat, alipay, or sand for anything else,
                // which here can only be the sand button.
                mChannel = v == sheet.wechat ? "wechat" : v == sheet.alipay ? "alipay" : "sand";
                // The sheet closes before the order is posted, so a second tap on it cannot send
                // another order.
                dialog.dismiss();
                // The order carries the uuid from Cache, the room serial, and the bundle's coins
                // and price; mChannel is already set when the result returns.
                mPaymentViewModel.payRecharge(mChannel, new AppMeta()
                        .put("uuid", Cache.uuid())
                        .put("serial", mSerial)
                        .put("coins", bundle.getCoins())
                        .put("price", bundle.getPrice()));
            }
        };
        sheet.alipay.setOnClickListener(listener);
        sheet.wechat.setOnClickListener(listener);
        sheet.sand.setOnClickListener(listener);
        dialog.setContentView(sheet.getRoot());
        dialog.show();
    }

    /**
     * WeChat pays through its own app, so without it the order stays as it is.
     */
    public void wechat(WechatPayReqModel model) {
        // Created with no app id; the id from the server's order is registered after the install
        // check.
        IWXAPI api = WXAPIFactory.createWXAPI(this, null);
        // If the WeChat app is not installed, a toast is shown and nothing is sent.
        if (!api.isWXAppInstalled()) {
            ToastHelper.Short("未安装微信");
            return;
        }
        api.registerApp(model.appId());
        // Every PayReq field is copied one to one from the server's order model.
        PayReq req = new PayReq();
        req.appId = model.appId();
        req.partnerId = model.partnerId();
        req.prepayId = model.prepayId();
        req.packageValue = model.packageValue();
        req.nonceStr = model.nonceStr();
        req.timeStamp = model.timeStamp();
        req.sign = model.sign();
        // Hands the request to the WeChat app. No callback is attached here; onResume requests the
        // assets again on return.
        api.sendReq(req);
    }

    /**
     * The other channels go through the bundled cashier, which takes the order's cashier link
     * (ending in its token) and answers once with the payment's outcome.
     */
    public void cashier(SandPayModel model) {
        // Any response code other than "000000" stops here and shows the server's respDesc instead
        // of opening the cashier.
        if (!"000000".equals(model.respCode())) {
            ToastHelper.Short(model.respDesc());
            return;
        }
        // The cashier link is read as a string from the "url" member of the model's raw JSON
        // object.
        PayTypeSdk.getInstance().cashierPay(this, model.object.get("url").getAsString(), new CallBack() {
            @Override
            public void onResult(Resp resp) {
                // Only an "ERROR" status shows errMsg; any other status calls assets again.
                if ("ERROR".equals(resp.status)) {
                    ToastHelper.Short(resp.errMsg);
                } else {
                    mAccountViewModel.assets();
                }
            }
        });
    }

    /**
     * The recharge history in a sheet, one row per order: its coins and its state.
     */
    public void history(JsonArray reports) {
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        ActivityRechargeReportsBinding sheet = ActivityRechargeReportsBinding.inflate(getLayoutInflater());
        List<JsonObject> rows = new ArrayList<>();
        // Every element must be a JSON object, since Gson's getAsJsonObject throws
        // IllegalStateException for anything else.
        for (JsonElement element : reports) {
            rows.add(element.getAsJsonObject());
        }
        SimpleRecycleAdapter<JsonObject> adapter = new SimpleRecycleAdapter<>(this, R.layout.layout_text_list_item);
        adapter.setRecycleItemListener(new SimpleRecycleAdapter.RecycleItemListener() {
            @Override
            public void onItemClick(View v, int position) {
            }

            @Override
            public void onBindViewHolder(@NonNull SimpleRecycleAdapter.SimpleViewHolder holder, int position) {
                // Each row needs "coins" and "status" members, which fill the title and text lines
                // as strings.
                JsonObject item = adapter.getItem(position);
                ((TextView) holder.getView().findViewById(R.id.title)).setText(item.get("coins").getAsString());
                ((TextView) holder.getView().findViewById(R.id.text)).setText(item.get("status").getAsString());
            }
        });
        sheet.recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // setData returns the adapter, so filling and attaching happen in one step.
        sheet.recycler.setAdapter(adapter.setData(rows));
        dialog.setContentView(sheet.getRoot());
        dialog.show();
    }
}
