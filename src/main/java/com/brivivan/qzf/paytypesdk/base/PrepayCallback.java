/*
 * Handles the URL_TRADE_PAY reply for the one funcCode that FuncCodeCallback chose. On code
 * "P00000" it reads data.prepayData and routes it by funcCode to aliPay, unionPay, sandBaoPay or
 * one of two web activities; unknown codes are reported as ERR_FUNC_CODE_NOT_SUPPORT. Results from
 * sandBaoPay come back through SandPayCallBack, which turns its result code into a success or an
 * error on the SDK.
 */
package com.brivivan.qzf.paytypesdk.base;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.brivivan.qzf.paytypesdk.activity.H5KjWebActivity;
import com.brivivan.qzf.paytypesdk.activity.UrlWebActivity;
import com.brivivan.qzf.paytypesdk.http.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:预下单-支付回调
 */
public class PrepayCallback implements HttpCallback {
    /**
     * Gives access to the SDK and activity of the request that started this one.
     */
    private final FuncCodeCallback outer;

    private final String funcCode;

    public PrepayCallback(FuncCodeCallback outer, String funcCode) {
        this.outer = outer;
        this.funcCode = funcCode;
    }

    @Override
    public void onSuccess(String responseStr) {
        try {
            JSONObject response = new JSONObject(responseStr);
            String code = response.getString("code");
            if (!"P00000".equals(code)) {
                outer.sdk.onReturnError(code, response.getString("msg"));
                return;
            }
            String prepayData = response.getJSONObject("data").getString("prepayData");
            // Codes that FuncCodeCallback handles itself, such as 02010005, return there before
            // any request is sent, so from that path they would fall to default here.
            switch (funcCode) {
                case "02020004":
                case "02020006":
                    outer.sdk.aliPay(outer.activity, prepayData);
                    break;
                case "02030001":
                    outer.sdk.unionPay(outer.activity, prepayData);
                    break;
                case "02040001":
                    // Drops the first eight characters, the seven-letter prefix plus one more, so
                    // "SAND_TN_123" becomes "123"; other data passes unchanged.
                    if(prepayData.startsWith("SAND_TN")){
                        prepayData=prepayData.substring(8);
                    }
                    outer.sdk.sandBaoPay(outer.activity, prepayData, new SandPayCallBack(this));
                    break;
                case "06030001":
                    Intent h5kj = new Intent(outer.activity, H5KjWebActivity.class);
                    h5kj.putExtra("data", prepayData);
                    outer.activity.startActivity(h5kj);
                    break;
                case "05030001":
                    Intent unionUrlIntent = new Intent(outer.activity, UrlWebActivity.class);
                    Bundle bundle=new Bundle();
                    bundle.putString("url",prepayData);
                    unionUrlIntent.putExtras(bundle);
                    outer.activity.startActivity(unionUrlIntent);
                    break;
                default:
                    outer.sdk.onReturnError(ErrorEnum.ERR_FUNC_CODE_NOT_SUPPORT.getCode(), ErrorEnum.ERR_FUNC_CODE_NOT_SUPPORT.getMsg());
                    break;
            }

        } catch (JSONException e) {
            // Only JSONException is caught, for example a missing code, data or prepayData, and it
            // ends as ERR_DATA.
            e.printStackTrace();
            outer.sdk.onReturnError(ErrorEnum.ERR_DATA.getCode(), ErrorEnum.ERR_DATA.getMsg(), e.getMessage());
        }
    }

   /**
    * Maps result codes: "2222" to ERR_USER_BACK, "0" to success with the chosen funcCode, "1" to
    * ERR_FAIL with errDesc, and anything else to ERR_FAIL with a fixed message. prepayCallback is
    * the enclosing instance, so outer and prepayCallback.outer reach the same SDK.
    */
   private class SandPayCallBack implements PayTypeSdk.OnPayCallBack{

        PrepayCallback prepayCallback;
        public SandPayCallBack(PrepayCallback prepayCallback) {
            this.prepayCallback = prepayCallback;
        }

        @Override
        public void onCallBack(String resultCode, String errDesc) {
            if ("2222".equals(resultCode)) {
                outer.sdk.onReturnError(ErrorEnum.ERR_USER_BACK.getCode(), ErrorEnum.ERR_USER_BACK.getMsg());
                return;
            }
            if ("0".equals(resultCode)) {
                prepayCallback.outer.sdk.onReturnSuccess(prepayCallback.funcCode);
                return;
            }
            if ("1".equals(resultCode)) {
                prepayCallback.outer.sdk.onReturnError(ErrorEnum.ERR_FAIL.getCode(), errDesc);
                return;
            }
            prepayCallback.outer.sdk.onReturnError(ErrorEnum.ERR_FAIL.getCode(), "未知异常");
        }
    }

    @Override
    public void onError(Exception e) {
        Log.i("paytypesdk", "onError:" + e.getMessage());
        // Transport failures of the pay request end as ERR_NET_REQUEST with the exception text.
        outer.sdk.onReturnError(ErrorEnum.ERR_NET_REQUEST.getCode(), ErrorEnum.ERR_NET_REQUEST.getMsg(), e.getMessage());
    }
}
