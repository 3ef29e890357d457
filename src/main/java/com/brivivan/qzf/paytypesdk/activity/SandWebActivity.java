/*
 * Hosts a payment web page in a WebView and turns the page's signals into calls on the order-pay
 * listener taken from the PayTypeSdk singleton. Page script drives the flow through the JsBridge
 * object, which parses a JSON message and, by its function code, hands data to
 * PayDispatcher.startPay or opens H5KjWebActivity or UrlWebActivity. Navigating to a
 * special-scheme URL, a back press or closeBack ends the flow. Results of a launched payment
 * control come back through onActivityResult. Every report to the listener is skipped when no
 * listener is set, and payHolder must be created in onCreate before any of these paths run.
 */
package com.brivivan.qzf.paytypesdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.brivivan.qzf.paytypesdk.R;
import com.brivivan.qzf.paytypesdk.base.ErrorEnum;
import com.brivivan.qzf.paytypesdk.base.PayDispatcher;
import com.brivivan.qzf.paytypesdk.base.PayTypeSdk;
import com.brivivan.qzf.paytypesdk.spinkit.SpinKitView;
import com.brivivan.qzf.paytypesdk.spinkit.style.SpinKitStyle;

import org.json.JSONException;
import org.json.JSONObject;

public class SandWebActivity extends Activity {

    /**
     * Created in onCreate; its listener is read once from the SDK singleton and may be null, which
     * every caller checks.
     */
    public PayDispatcher payHolder;
    /**
     * Assigned in onCreate and set to null in onDestroy once destroyed.
     */
    public WebView webView;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        /*
         * 支付控件返回字符串:success、fail、cancel
         */
        if (resultCode == RESULT_OK && requestCode == 10) {
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            String result = bundle.getString("pay_result");
            Log.i(">", "result:" + result);
            if (result != null) {
                String errorMsg = "";
                // The word is matched ignoring case; anything unrecognised gets the generic
                // exception message.
                if (result.equalsIgnoreCase("success")) {// 支付成功
                    errorMsg = "支付成功";
                } else if (result.equalsIgnoreCase("fail")) {// 支付失败
                    errorMsg = "支付失败";
                } else if (result.equalsIgnoreCase("cancel")) {// 支付取消
                    errorMsg = "用户取消支付";
                } else {// 未知错误
                    errorMsg = "支付异常";
                }

                // Success reports a fixed code to onReturnSuccess; every other word is passed
                // through as the error code with its message, e.g. a result of CANCEL gives
                // onReturnError("CANCEL", the cancel message, "").
                if (result.equalsIgnoreCase("success")) {
                    if (payHolder.listener != null) {//支付成功
                        payHolder.listener.sdk.onReturnSuccess("02030001");
                    }
                } else {
                    if (payHolder.listener != null) {//支付异常
                        payHolder.listener.sdk.onReturnError(result, errorMsg, "");
                    }
                }
                // Finishing happens only when pay_result was present; a null result leaves the
                // page open.
                finish();

            }
        }
    }

    @Override
    public void onBackPressed() {
        // Reports an empty finish code before the default back behaviour closes the activity.
        if (payHolder.listener != null) {
            payHolder.listener.sdk.onReturnFinish("");
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sand_activity_web);
        // 隐藏这个标题
        findViewById(R.id.title_ll).setVisibility(View.GONE);
        // The cast requires root_rl's layout params to be FrameLayout params, otherwise this
        // throws ClassCastException; the top margin is then set to -1 pixel.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) findViewById(R.id.root_rl)
                .getLayoutParams();
        lp.setMargins(0, -1, 0, 0);
        payHolder = new PayDispatcher();
        // The listener is read once here, so one set on the SDK after this activity opens is not
        // seen.
        payHolder.listener = PayTypeSdk.getInstance().getOrderPayListener();

        final SpinKitView spinKitView = findViewById(R.id.spin_kit);
        SpinKitStyle style = new SpinKitStyle();
        spinKitView.setIndeterminateDrawable(style);

        Intent intent = getIntent();
        String orderUrl = intent.getStringExtra("url");

        // 拿到WebView控件
        webView = findViewById(R.id.webview);

        //设置WebView属性，能够执行Javascript脚本
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);//开启JS支持
        webSettings.setAllowFileAccess(false);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        //设置UA
        String ua = webSettings.getUserAgentString() + "; sandsdkpayandroid";
        webSettings.setUserAgentString(ua);

        // 绑定
        JsBridge jsBridge = new JsBridge();
        // Exposes JsBridge to page script under the global name android, e.g.
        // window.android.closeBack().
        webView.addJavascriptInterface(jsBridge, "android");
        //设置显示网页内容
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The visibility check makes the stop-and-hide run only once, at the first report
                // of 70 percent or more, before the page is fully loaded.
                if (newProgress >= 70 && spinKitView.getVisibility() == View.VISIBLE) {
                    spinKitView.getIndeterminateDrawable().stop();
                    spinKitView.setVisibility(View.GONE);
                }

                if (newProgress == 100) {
                    // Posts to the main looper and waits 300 ms before recolouring the status bar;
                    // a repeated 100 report posts again.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getWindow().setStatusBarColor(Color.parseColor("#6F82C7"));
                        }
                    }, 300);
                }
            }
        });
        //设置不用系统浏览器打开,直接显示在当前Webview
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
                // Each of the three exits reports an empty finish code and closes the activity;
                // returning true keeps the WebView from loading the URL.
                if (url.startsWith("sandh5payres://")) {//拦截手动返回的链接,调用返回动作
                    if (payHolder.listener != null) {
                        payHolder.listener.sdk.onReturnFinish("");
                    }
                    finish();
                    return true;
                } else if (url.startsWith("sandcashiers://")) {
                    if (payHolder.listener != null) {
                        payHolder.listener.sdk.onReturnFinish("");
                    }
                    finish();
                    return true;
                } else if (url.contains("about:blank")) {
                    if (payHolder.listener != null) {
                        payHolder.listener.sdk.onReturnFinish("");
                    }
                    finish();
                    return true;
                }
                // False lets the WebView load every other URL itself.
                return false;
            }
        });

        //加载需要显示的网页
        webView.loadUrl(orderUrl);
    }

    /**
     * Methods run when page script calls them through the bridge; the WebView invokes them on its
     * own background thread, not the UI thread.
     */
    public class JsBridge {
        @JavascriptInterface
        public void closeBack() {
            // Reports the user-back error from ErrorEnum, unlike the back key and the special
            // URLs, which report a finish.
            String errCode = ErrorEnum.ERR_USER_BACK.getCode();
            String errMsg = ErrorEnum.ERR_USER_BACK.getMsg();
            if (payHolder.listener != null) {
                payHolder.listener.sdk.onReturnError(errCode, errMsg, "");
            }
            finish();
        }

        @JavascriptInterface
        public void sdJsPassJsonToNative(String json) {
            try {
                JSONObject object = new JSONObject(json);
                // A missing status or funcCode key throws JSONException, caught below; a status
                // other than success is ignored silently.
                String status = object.getString("status");
                if (!"success".equals(status)) {
                    return;
                }
                String funcCode = object.getString("funcCode");
                switch (funcCode) {
                    case "02010005":
                        // 此功能码直接传递原始JSON
                        payHolder.startPay(SandWebActivity.this, funcCode, json);
                        break;
                    case "02030001":
                        String prepayData = object.getString("prepayData");
                        payHolder.startPay(SandWebActivity.this, funcCode, prepayData);
                        break;
                    case "02040001":
                        prepayData = object.getString("prepayData");
                        // Strips the first 8 characters, i.e. the 7-character prefix plus the one
                        // after it; e.g. SAND_TN:abc becomes abc.
                        if (prepayData.startsWith("SAND_TN")) {
                            prepayData = prepayData.substring(8);
                        }
                        payHolder.startPay(SandWebActivity.this, funcCode, prepayData);
                        break;
                    case "06030001":
                        // Hands prepayData to H5KjWebActivity under the data extra and closes this
                        // page.
                        Intent intent = new Intent(SandWebActivity.this, H5KjWebActivity.class);
                        prepayData = object.getString("prepayData");
                        intent.putExtra("data", prepayData);
                        startActivity(intent);
                        finish();
                        break;
                    case "02020004":
                    // These two codes start payment and then finish this activity at once, unlike
                    // 02030001 and 02040001, which keep it open.
                    case "02020006":
                        prepayData = object.getString("prepayData");
                        payHolder.startPay(SandWebActivity.this, funcCode, prepayData);
                        finish();
                        break;
                    case "05030001":
                        // Passes prepayData as the url extra that UrlWebActivity reads in its
                        // onCreate; an empty value makes that activity report ERR_FAIL and close.
                        intent = new Intent(SandWebActivity.this, UrlWebActivity.class);
                        Bundle bundle = new Bundle();
                        prepayData = object.getString("prepayData");
                        bundle.putString("url", prepayData);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        finish();
                        break;
                    // Accepted but does nothing; the page stays open.
                    case "06030003":
                        break;
                    default:
                        // Unknown codes only show a toast and send nothing to the listener.
                        Toast.makeText(SandWebActivity.this, ErrorEnum.ERR_FUNC_CODE_NOT_SUPPORT.getMsg(), Toast.LENGTH_SHORT).show();
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Malformed JSON or a missing key shows the data-error toast; the listener is not
                // told.
                Toast.makeText(SandWebActivity.this, ErrorEnum.ERR_DATA.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Clears the client first so shouldOverrideUrlLoading here no longer runs, and detaches
        // the WebView from its parent before destroying it.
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
        if (webView != null) {
            // resumeTimers restarts the WebView timers, which are shared by every WebView in the
            // process, before this view itself resumes.
            webView.resumeTimers();
            webView.onResume();
        }
    }

}
