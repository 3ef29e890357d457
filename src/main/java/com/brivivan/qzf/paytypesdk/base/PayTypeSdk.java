/*
 * Process-wide entry point of the payment flow. cashierPay takes a token from signValue, posts it
 * encrypted to URL_TRADE_INFO and hands the reply to FuncCodeCallback, which may post to
 * URL_TRADE_PAY through PrepayCallback; both call back into the pay methods here. wxPay, unionPay
 * and sandBaoPay invoke a StartPay class by reflection, and aliPay starts an intent URI. Each
 * onReturn method delivers one Resp to mCallBack and clears it, so a caller sees at most its first
 * result.
 */
package com.brivivan.qzf.paytypesdk.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.brivivan.qzf.paytypesdk.activity.SandWebActivity;
import com.brivivan.qzf.paytypesdk.http.HttpExecutor;
import com.brivivan.qzf.paytypesdk.http.HttpPostTask;

import crypto.util.CryptoUtil;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PayTypeSdk {

    public static final String TAG = "PayTypeSdk";
    /**
     * The system property paytypesdk.baseUrl, read once at class load, replaces the default; both
     * endpoint paths are appended to it.
     */
    public static final String BASE_URL = System.getProperty("paytypesdk.baseUrl", "https://api.cashier.example/gateway/trade");
    public static final String URL_TRADE_INFO = "/record/info";
    public static final String URL_TRADE_PAY = "/pay";
    public static final String SDK_VERSION = "1.0.0";
    public static final String SDK_DATE = "20240125";

    /**
     * Set by cashierPay; each accepted call replaces the previous callback.
     */
    public CallBack mCallBack;
    public long lastCallTime = 0L;

    public static class SingletonHolder {
        public static PayTypeSdk instance = new PayTypeSdk();
    }

    public static PayTypeSdk getInstance() {
        return PayTypeSdk.SingletonHolder.instance;
    }

    public void cashierPay(final Activity activity, final String signValue, CallBack callBack) {
        final long current = System.currentTimeMillis();
        final long timeD = current - lastCallTime;
        // A call within one second of the last accepted one returns with no callback. If a call is
        // accepted at 5000 ms, a call at 5800 is ignored and one at 6000 goes through.
        if (timeD < 1000) {
            return;
        }
        lastCallTime = current;
        mCallBack = callBack;
        try {

            // Keeps the text after the last slash, so "a/b/tok" gives "tok"; with no slash, -1 + 1
            // = 0 keeps the whole string. A null signValue throws here and is reported as
            // ERR_DATA.
            String tokenId = signValue.substring(signValue.lastIndexOf("/") + 1);

            Map<String, Object> reqData = new HashMap<>();
            reqData.put("tokenId", tokenId);
            String aesKey = CryptoUtil.generateKey();
            String aesData = CryptoUtil.encrypt(aesKey, reqData);
            if (aesKey == null || aesData == null) {
                onReturnError(ErrorEnum.ERR_DATA_ENCRYPT.getCode(), ErrorEnum.ERR_DATA_ENCRYPT.getMsg());
                return;
            }
            // The body is {"data": the payload encrypted with the fresh key, "key": that key after
            // CryptoUtil.encryptKey}.
            JSONObject jsonParam = new JSONObject();
            jsonParam.put("data", aesData);
            jsonParam.put("key", CryptoUtil.encryptKey(aesKey));
            String reqBody = jsonParam.toString();

            HttpExecutor.executor.execute(new HttpPostTask(BASE_URL + URL_TRADE_INFO, reqBody, activity, new FuncCodeCallback(this, activity, signValue, tokenId)));

        } catch (Exception e) {
            e.printStackTrace();
            onReturnError(ErrorEnum.ERR_DATA.getCode(), ErrorEnum.ERR_DATA.getMsg(), e.getMessage());
        }
    }

    void onReturnError(String errCode, String errMsg) {
        if (mCallBack != null) {
            Resp resp = new Resp();
            resp.status = "ERROR";
            resp.errCode = errCode;
            resp.errMsg = errMsg;
            mCallBack.onResult(resp);
            mCallBack = null;
        }
    }

    public void onReturnError(String errCode, String errMsg, String exceptionMsg) {
        if (mCallBack != null) {
            Resp resp = new Resp();
            resp.status = "ERROR";
            resp.errCode = errCode;
            resp.errMsg = errMsg;
            resp.exceptionMsg = exceptionMsg;
            mCallBack.onResult(resp);
            mCallBack = null;
        }
    }

    /**
     * onReturnSuccess and onReturnFinish differ only in status, SUCCESS or FINISH, and each
     * carries the funcCode that was paid.
     */
    public void onReturnSuccess(String funcCode) {
        if (mCallBack != null) {
            Resp resp = new Resp();
            resp.status = "SUCCESS";
            resp.funcCode = funcCode;
            mCallBack.onResult(resp);
            mCallBack = null;
        }
    }

    public void onReturnFinish(String funcCode) {
        if (mCallBack != null) {
            Resp resp = new Resp();
            resp.status = "FINISH";
            resp.funcCode = funcCode;
            mCallBack.onResult(resp);
            mCallBack = null;
        }
    }

    void unionPay(Context context, String tn) {
        try {
            // StartPay is looked up at runtime; if it is absent, Class.forName throws and the
            // payment ends as ERR_FAIL.
            Class<?> aClass = Class.forName("com.brivivan.cashier.StartPay");
            Object startPay = aClass.newInstance();
            Method unionPay = aClass.getMethod("startUnionPay", Context.class, String.class);
            unionPay.invoke(startPay, context, tn);
        } catch (Exception e) {
            e.printStackTrace();
            // An exception thrown inside the invoked method arrives wrapped in
            // InvocationTargetException, so its cause carries the real message; otherwise the
            // exception's own message is used.
            Throwable cause = e.getCause() != null ? e.getCause() : e;
            onReturnError(ErrorEnum.ERR_FAIL.getCode(), ErrorEnum.ERR_FAIL.getMsg(), cause.getMessage());
        }
    }

    void wxPay(Context context, String orderInfo) {
        try {
            Class<?> aClass = Class.forName("com.brivivan.cashier.StartPay");
            Object startPay = aClass.newInstance();
            Method wxPay = aClass.getMethod("startWxPay", Context.class, String.class);
            wxPay.invoke(startPay, context, orderInfo);
        } catch (Exception e) {
            e.printStackTrace();
            Throwable cause = e.getCause() != null ? e.getCause() : e;
            onReturnError(ErrorEnum.ERR_FAIL.getCode(), ErrorEnum.ERR_FAIL.getMsg(), cause.getMessage());
        } finally {
            // Runs after both success and failure, and closes the context when it is a
            // SandWebActivity.
            if (context instanceof SandWebActivity) {
                ((SandWebActivity) context).finish();
            }
        }
    }

    void sandBaoPay(Context context, String prepayData, OnPayCallBack payCallBack) {
        try {
            Class<?> aClass = Class.forName("com.brivivan.cashier.StartPay");
            Object startPay = aClass.newInstance();
            Method sandBaoPay = aClass.getMethod("startSandBaoPay", Context.class, String.class, OnPayCallBack.class);
            sandBaoPay.invoke(startPay, context, prepayData, payCallBack);
        } catch (Exception e) {
            e.printStackTrace();
            Throwable cause = e.getCause() != null ? e.getCause() : e;
            onReturnError(ErrorEnum.ERR_FAIL.getCode(), ErrorEnum.ERR_FAIL.getMsg(), cause.getMessage());
        }
    }

    void aliPay(Context context, String aliUrl) {
        try {
            // The URI is parsed as an intent. Clearing the component and selector leaves it to be
            // resolved by its action, its data and the BROWSABLE category.
            Intent intent = Intent.parseUri(aliUrl, Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);

            context.startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
            // A bad URI, or no activity to handle it, is reported as ERR_INSTALL_ZFB.
            onReturnError(ErrorEnum.ERR_INSTALL_ZFB.getCode(), ErrorEnum.ERR_INSTALL_ZFB.getMsg(), e.getMessage());
        }
    }


    public OrderPayListener getOrderPayListener() {
        return new OrderPayListener();
    }

    /**
     * Exposes the enclosing SDK so PayDispatcher can reach its package-private pay methods; each
     * getOrderPayListener call makes a new one bound to the same instance.
     */
    public class OrderPayListener implements PayDispatcher.PayListener {
        // 供 PayDispatcher 调用所属 SDK 实例的支付方法
        public final PayTypeSdk sdk = PayTypeSdk.this;
    }

    public interface OnPayCallBack {
        void onCallBack(String resultCode, String errDesc);
    }
}
