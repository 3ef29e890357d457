/*
 * Shows a payment page in a WebView and reports the outcome to the order listener that PayTypeSdk
 * holds. The "data" extra is loaded as a URL when it is an http or https address, and as inline
 * HTML otherwise. An empty extra reports ERR_FAIL and closes at once. The back key, the back
 * button, and any navigation to the "sandh5payres" or "sandcashiers" schemes or to about:blank all
 * report a finish with the function code and then close. onDestroy detaches and destroys the
 * WebView.
 */
package com.brivivan.qzf.paytypesdk.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brivivan.qzf.paytypesdk.R;
import com.brivivan.qzf.paytypesdk.base.ErrorEnum;
import com.brivivan.qzf.paytypesdk.base.PayDispatcher;
import com.brivivan.qzf.paytypesdk.base.PayTypeSdk;

/**
 * Description:H5 快捷支付页（功能码 06030001），extra "data" 为网址或页面内容
 */
public class H5KjWebActivity extends Activity {

    /**
     * Set once in onCreate from PayTypeSdk. Every callback here checks its listener for null
     * before reporting.
     */
    public PayDispatcher payHolder;
    public WebView webView;

    @Override
    public void onBackPressed() {
        if (payHolder.listener != null) {
            payHolder.listener.sdk.onReturnFinish("06030001");
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sand_activity_web);
        String data = getIntent().getStringExtra("data");
        payHolder = new PayDispatcher();
        payHolder.listener = PayTypeSdk.getInstance().getOrderPayListener();
        // TextUtils.isEmpty covers both a missing extra (null) and an empty string.
        if (TextUtils.isEmpty(data)) {
            if (payHolder.listener != null) {
                payHolder.listener.sdk.onReturnError(ErrorEnum.ERR_FAIL.getCode(), ErrorEnum.ERR_FAIL.getMsg(), "");
            }
            finish();
            return;
        }
        final View spinKitView = findViewById(R.id.spin_kit);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (payHolder.listener != null) {
                    payHolder.listener.sdk.onReturnFinish("06030001");
                }
                finish();
            }
        });
        webView = findViewById(R.id.webview);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                spinKitView.setVisibility(View.GONE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A URL with no scheme gives a null scheme. Comparing against the constants first
                // keeps that case from throwing.
                String scheme = Uri.parse(url).getScheme();
                if ("sandh5payres".equals(scheme) || "sandcashiers".equals(scheme) || url.contains("about:blank")) {
                    if (payHolder.listener != null) {
                        payHolder.listener.sdk.onReturnFinish("06030001");
                    }
                    finish();
                    // Returning true stops the WebView from loading this URL. Returning false
                    // below lets it load as usual.
                    return true;
                }
                return false;
            }
        });
        if (URLUtil.isNetworkUrl(data)) {
            webView.loadUrl(data);
        } else {
            // Anything URLUtil.isNetworkUrl rejects is treated as HTML text and rendered directly
            // as UTF-8.
            webView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
        }
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            // Clearing the client first stops page callbacks into this finishing activity. The
            // view is then removed from its parent before destroy(), because destroy expects a
            // WebView that is no longer attached.
            webView.setWebViewClient(null);
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
