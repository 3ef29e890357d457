/*
 * Hands the cashier's result to the caller as a single Resp.
 */
package com.brivivan.qzf.paytypesdk.base;

/**
 * Description:收银台结果回调
 */
public interface CallBack {

    void onResult(Resp resp);
}
