/*
 * Receives either an HTTP request's response text or its failure.
 */
package com.brivivan.qzf.paytypesdk.http;

/**
 * Description:网络请求 - 回调（在主线程）
 */
public interface HttpCallback {

    void onSuccess(String res);

    void onError(Exception e);
}
