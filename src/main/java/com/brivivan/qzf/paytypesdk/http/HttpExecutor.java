/*
 * One shared cached thread pool, which creates threads on demand, for network requests.
 */
package com.brivivan.qzf.paytypesdk.http;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Description:网络请求线程池
 */
public class HttpExecutor {

    public static final Executor executor = Executors.newCachedThreadPool();
}
