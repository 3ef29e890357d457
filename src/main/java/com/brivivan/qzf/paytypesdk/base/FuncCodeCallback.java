/*
 * Handles the URL_TRADE_INFO reply of a cashier payment and picks how to pay. It requires code
 * "P00000" and reads data.funcCodeList. Several codes open SandWebActivity with the original URL.
 * A single code is either paid at once or sent, with the token, as a second encrypted request to
 * URL_TRADE_PAY, whose reply goes to PrepayCallback. Every failure ends in sdk.onReturnError.
 */
package com.brivivan.qzf.paytypesdk.base;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.brivivan.qzf.paytypesdk.activity.SandWebActivity;
import com.brivivan.qzf.paytypesdk.http.HttpCallback;
import com.brivivan.qzf.paytypesdk.http.HttpExecutor;
import com.brivivan.qzf.paytypesdk.http.HttpPostTask;

import crypto.util.CryptoUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Description:订单 - 回调
 */
public class FuncCodeCallback implements HttpCallback {
    /**
     * PrepayCallback reads sdk and activity through this object to finish the payment.
     */
    public final PayTypeSdk sdk;
    final Activity activity;
    /**
     * The full signValue from cashierPay, loaded as the page when the choice is left to
     * SandWebActivity.
     */
    final String url;
    final String tokenId;

    public FuncCodeCallback(PayTypeSdk sdk, Activity activity, String url, String tokenId) {
        this.sdk = sdk;
        this.activity = activity;
        this.url = url;
        this.tokenId = tokenId;
    }

    @Override
    public void onSuccess(String res) {
        try {
            JSONObject response = new JSONObject(res);
            String code = response.getString("code");
            // Any other code reaches the caller unchanged, with the server's msg as errMsg.
            if (!"P00000".equals(code)) {
                sdk.onReturnError(code, response.getString("msg"));
                return;
            }

            JSONObject data = response.getJSONObject("data");
            JSONArray funcCodeList = data.getJSONArray("funcCodeList");
            if (funcCodeList == null || funcCodeList.length() == 0) {
                sdk.onReturnError(ErrorEnum.ERR_FUNC_CODE_EMPTY.getCode(), ErrorEnum.ERR_FUNC_CODE_EMPTY.getMsg());
                return;
            }

            // More than one code leaves the choice to the web page.
            if (funcCodeList.length() > 1) {
                Intent intent = new Intent(activity, SandWebActivity.class);
                intent.putExtra("url", url);
                activity.startActivity(intent);
                return;
            }

            String funcCode = funcCodeList.getString(0);
            if ("02010005".equals(funcCode)) {
                // Only the first payExtraList entry is used, and tokenId is added to it before it
                // goes to wxPay.
                JSONObject payExtra = data.getJSONArray("payExtraList").getJSONObject(0);
                payExtra.put("tokenId", tokenId);
                // 调取微信支付
                sdk.wxPay(activity, payExtra.toString());
                return;
            } else if ("06030003".equals(funcCode)) {
                Intent intent = new Intent(activity, SandWebActivity.class);
                intent.putExtra("url", url);
                activity.startActivity(intent);
                return;
            }

            Map<String, Object> reqData = new HashMap<>();
            reqData.put("tokenId", tokenId);
            reqData.put("funcCode", funcCode);
            // Encoded like cashierPay's request, with a fresh key; a null key or payload is
            // reported as ERR_DATA_ENCRYPT.
            String aesKey = CryptoUtil.generateKey();
            String aesData = CryptoUtil.encrypt(aesKey, reqData);
            if (aesKey == null || aesData == null) {
                sdk.onReturnError(ErrorEnum.ERR_DATA_ENCRYPT.getCode(), ErrorEnum.ERR_DATA_ENCRYPT.getMsg());
                return;
            }
            JSONObject jsonParam = new JSONObject();
            jsonParam.put("data", aesData);
            jsonParam.put("key", CryptoUtil.encryptKey(aesKey));
            String reqBody = jsonParam.toString();

            HttpExecutor.executor.execute(new HttpPostTask(PayTypeSdk.BASE_URL + PayTypeSdk.URL_TRADE_PAY, reqBody, activity, new PrepayCallback(this, funcCode)));

        } catch (Exception e) {
            // JSON errors, such as a missing code, data or funcCodeList, end as ERR_DATA with the
            // exception text.
            e.printStackTrace();
            sdk.onReturnError(ErrorEnum.ERR_DATA.getCode(), ErrorEnum.ERR_DATA.getMsg(), e.getMessage());
        }
    }

    @Override
    public void onError(Exception e) {
        Log.i("paytypesdk", "onError:" + e.getMessage());
        sdk.onReturnError(ErrorEnum.ERR_NET_REQUEST.getCode(), ErrorEnum.ERR_NET_REQUEST.getMsg(), e.getMessage());
    }
}
