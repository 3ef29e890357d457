/*
 * Routes an already prepared payload to the PayTypeSdk pay method that matches funcCode, through
 * the SDK held by listener. With no listener, or with a code not in the switch, startPay does
 * nothing and reports nothing.
 */
package com.brivivan.qzf.paytypesdk.base;

import android.content.Context;
import android.widget.Toast;

/**
 * Description:支付方式选择
 */
public class PayDispatcher {

    public interface PayListener {

    }

    /**
     * Must be set, for example from PayTypeSdk.getOrderPayListener(), before startPay has any
     * effect.
     */
    public PayTypeSdk.OrderPayListener listener;

    /**
     * Does nothing unless listener is set.
     */
    public void startPay(final Context context, String funcCode, final String payInfo) {
        if (listener != null) {
            switch (funcCode) {
                case "02010005":
                    listener.sdk.wxPay(context, payInfo);
                    break;
                case "02020004":
                case "02020006":
                    listener.sdk.aliPay(context, payInfo);
                    break;
                case "02030001":
                    listener.sdk.unionPay(context, payInfo);
                    break;
                case "02040001":
                    // This callback only shows a toast; it does not report the result through the
                    // SDK's onReturn methods.
                    listener.sdk.sandBaoPay(context, payInfo, new PayTypeSdk.OnPayCallBack() {
                        @Override
                        public void onCallBack(String resultCode, String errDesc) {
                            Toast.makeText(context, "errDesc", Toast.LENGTH_LONG).show();
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    }
}
