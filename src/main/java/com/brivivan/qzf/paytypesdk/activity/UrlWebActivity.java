/*
 * Opens the URL passed in the url extra inside a WebView and reports back to the order-pay
 * listener from the PayTypeSdk singleton. Every exit (back key, the btn_back button, or navigation
 * to the sandh5payres or sandcashiers scheme or to about:blank) reports a finish with the fixed
 * code 05030001 and closes the activity; an empty URL instead reports ERR_FAIL and closes before
 * the WebView is set up.
 */
package com.brivivan.qzf.paytypesdk.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brivivan.qzf.paytypesdk.R;
import com.brivivan.qzf.paytypesdk.base.ErrorEnum;
import com.brivivan.qzf.paytypesdk.base.PayDispatcher;
import com.brivivan.qzf.paytypesdk.base.PayTypeSdk;

public class UrlWebActivity extends Activity {

    /**
     * Created in onCreate before the URL check, so back handling can use it; its listener may be
     * null.
     */
    public PayDispatcher payHolder;
    /**
     * Stays null when onCreate exits early on an empty URL, which is why onDestroy and onResume
     * check it.
     */
    public WebView webView;

    @Override
    public void onBackPressed() {
        if (payHolder.listener != null) {
            payHolder.listener.sdk.onReturnFinish("05030001");
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sand_activity_web);
        Bundle bundle = getIntent().getExtras();
        // Starts empty so a missing bundle falls into the empty-URL branch below.
        String orderUrl = "";
        if (bundle != null) {
            orderUrl = bundle.getString("url");
        }
        payHolder = new PayDispatcher();
        payHolder.listener = PayTypeSdk.getInstance().getOrderPayListener();
        // TextUtils.isEmpty treats null and an empty string alike, so a bundle without a url key
        // also lands here.
        if (TextUtils.isEmpty(orderUrl)) {
            String msg = ErrorEnum.ERR_FAIL.getMsg();
            String code = ErrorEnum.ERR_FAIL.getCode();
            if (payHolder.listener != null) {
                // Reports ERR_FAIL with the detail text meaning the URL is empty, then returns
                // before the button or WebView are wired.
                payHolder.listener.sdk.onReturnError(code, msg, "URL为空");
            }
            finish();
            return;
        }
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (payHolder.listener != null) {
                    payHolder.listener.sdk.onReturnFinish("05030001");
                }
                finish();
            }
        });
        // 拿到WebView控件
        webView = findViewById(R.id.webview);
        //设置WebView属性，能够执行Javascript脚本
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        //设置js可以直接打开窗口，如window.open()，默认为false
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                // Compares the parsed scheme exactly, so case matters and a URL such as
                // sandh5payres:done without slashes also matches, unlike SandWebActivity's prefix
                // test.
                if ("sandh5payres".equals(uri.getScheme())) {
                    if (payHolder.listener != null) {
                        payHolder.listener.sdk.onReturnFinish("05030001");
                    }
                    finish();
                    return true;
                } else if ("sandcashiers".equals(uri.getScheme())) {
                    if (payHolder.listener != null) {
                        payHolder.listener.sdk.onReturnFinish("05030001");
                    }
                    finish();
                    return true;
                } else if (url.contains("about:blank")) {
                    if (payHolder.listener != null) {
                        payHolder.listener.sdk.onReturnFinish("05030001");
                    }
                    finish();
                    return true;
                } else {
                    // Other URLs load inside this WebView.
                    return false;
                }
            }
        });
        //加载需要显示的网页
        webView.loadUrl(orderUrl);
    }

    @Override
    public void onDestroy() {
        // Same teardown as SandWebActivity: clear the client, detach, destroy, then drop the
        // reference.
        if (webView != null) {
            //物理销毁webView
            webView.clearHistory();
            webView.setWebViewClient(null);
            webView.removeAllViews();
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped when the early empty-URL exit left webView unset.
        if (webView != null) {
            webView.resumeTimers();
            webView.onResume();
        }
    }
}
