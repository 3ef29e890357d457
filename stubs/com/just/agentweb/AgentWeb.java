// Stand-in for AgentWeb (not served): only the members WebViewSheetFragment calls; a plain android.webkit.WebView in the given parent.
package com.just.agentweb;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

public class AgentWeb {
    public enum SecurityType {
        DEFAULT_CHECK, STRICT_CHECK
    }

    private final WebView mWebView;
    private final Map<String, Map<String, String>> mHeaders = new HashMap<>();

    AgentWeb(CommonBuilder builder) {
        mWebView = new WebView(builder.mActivity);
        if (builder.mChromeClient != null) mWebView.setWebChromeClient(builder.mChromeClient);
        if (builder.mWebClient != null) mWebView.setWebViewClient(builder.mWebClient);
        builder.mParent.addView(mWebView, builder.mParams);
    }

    public static AgentBuilder with(Fragment fragment) {
        Activity activity = fragment.getActivity();
        if (activity == null) {
            throw new NullPointerException("activity can not be null .");
        }
        return new AgentBuilder(activity);
    }

    public WebCreator getWebCreator() {
        return new WebCreator() {
            @Override
            public WebView getWebView() {
                return mWebView;
            }
        };
    }

    // Loads the url with the headers kept for its origin (scheme://authority).
    void load(String url) {
        String origin = "";
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            if (!TextUtils.isEmpty(uri.getScheme()) && !TextUtils.isEmpty(uri.getAuthority())) {
                origin = uri.getScheme() + "://" + uri.getAuthority();
            }
        }
        Map<String, String> headers = mHeaders.get(origin);
        if (headers == null) mHeaders.put(origin, headers = new HashMap<>());
        mWebView.loadUrl(url, headers);
    }

    public static final class AgentBuilder {
        final Activity mActivity;

        AgentBuilder(Activity activity) {
            mActivity = activity;
        }

        public IndicatorBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams params) {
            if (parent == null) {
                throw new NullPointerException("ViewGroup is null,Please check your parameters .");
            }
            return new IndicatorBuilder(new CommonBuilder(mActivity, parent, params));
        }
    }

    public static final class IndicatorBuilder {
        final CommonBuilder mBuilder;

        IndicatorBuilder(CommonBuilder builder) {
            mBuilder = builder;
        }

        /**
         * This stub adds no progress bar, unlike AgentWeb, whose default indicator shows loading
         * progress above the page.
         */
        public CommonBuilder useDefaultIndicator() {
            return mBuilder;
        }
    }

    public static final class CommonBuilder {
        final Activity mActivity;
        final ViewGroup mParent;
        final ViewGroup.LayoutParams mParams;
        android.webkit.WebChromeClient mChromeClient;
        android.webkit.WebViewClient mWebClient;

        CommonBuilder(Activity activity, ViewGroup parent, ViewGroup.LayoutParams params) {
            mActivity = activity;
            mParent = parent;
            mParams = params;
        }

        public CommonBuilder setWebChromeClient(WebChromeClient client) {
            mChromeClient = client;
            return this;
        }

        public CommonBuilder setWebViewClient(WebViewClient client) {
            mWebClient = client;
            return this;
        }

        /**
         * The layout and click id are ignored in this stub, so no error view appears when a page
         * fails to load, unlike AgentWeb, which shows the given layout.
         */
        public CommonBuilder setMainFrameErrorView(int layout, int clickId) {
            return this;
        }

        /**
         * The type is ignored here, while AgentWeb keeps it for its checks on JavaScript
         * interfaces.
         */
        public CommonBuilder setSecurityType(SecurityType type) {
            return this;
        }

        public CommonBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            return this;
        }

        public CommonBuilder interceptUnkownUrl() {
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(this);
        }
    }
}
