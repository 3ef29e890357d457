package com.kx.virgin.ui.component;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.kx.common.tool.ToolsHelper;
import com.kx.virgin.R;

import f.f.a;
import f.o.d.z;

import g.e.a.a.r.d;
import g.e.a.a.r.e_2;
import g.g.a.d0;
import g.g.a.f1;
import g.g.a.g0;
import g.g.a.h0;
import g.g.a.h1;
import g.g.a.m0;
import g.g.a.u1;

import java.util.Map;

/**
 * Bottom sheet showing a web page. go() sets the url before showing, and onViewCreated loads it.
 */
public class WebViewSheetFragment extends e_2 {
    public         g.g.a.e_2 mAgentWeb;
    public         String       mUrl;
    public         int               mRatio = -1;
    @SuppressLint("StaticFieldLeak")
    public static WebViewSheetFragment mFragment;
    public         h1 mWebChromeClient      = new h1() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    };
    public         u1 mWebViewClient        = new u1() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_webview_sheet, container, false);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Reads mAgentWeb without a null check, so onViewCreated must have run for this instance.
        g0 webCreator = (g0) mAgentWeb.q;
        WebView mWebView = webCreator.a;
        // resumeTimers acts on every WebView in the process, not only this one.
        if (mWebView != null) mWebView.resumeTimers();
        // Teardown runs only on the main thread. From any other thread only mAgentWeb is cleared.
        if (mWebView != null) if (Looper.myLooper() == Looper.getMainLooper()) {
            // Switching to a blank page first stops the current page's scripts and media before
            // the view is destroyed.
            mWebView.loadUrl("about:blank");
            mWebView.stopLoading();
            if (mWebView.getHandler() != null) mWebView.getHandler().removeCallbacksAndMessages(null);
            mWebView.removeAllViews();
            ViewParent parent = mWebView.getParent();
            // The view leaves its parent before destroy(), because a WebView should not be
            // destroyed while still attached.
            if (parent != null) ((ViewGroup) parent).removeView(mWebView);
            mWebView.setWebChromeClient(null);
            mWebView.setWebViewClient(null);
            mWebView.setTag(null);
            mWebView.clearHistory();
            mWebView.destroy();
        }
        mAgentWeb = null;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((d) getDialog()).c().F = false;
        RelativeLayout container = (RelativeLayout) view.findViewById(R.id.container);
        f.o.d.m_2 activity = getActivity();
        if (activity == null) {
            throw new NullPointerException("activity can not be null .");
        }
        g.g.a.e_2.b builder = new g.g.a.e_2.b(activity, this);
        // Width matches the parent. Height fills the parent while mRatio is -1, and is otherwise
        // half the screen height (a 2000 px screen gives 1000 px).
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1,mRatio == -1 ? -1:ToolsHelper.getScreenHeight(getActivity()) / 2);
        builder.b = container;
        builder.g_4 = params;
        builder.f = true;
        builder.i = mWebChromeClient;
        builder.h = mWebViewClient;
        builder.A = R.layout.agentweb_error_page;
        builder.B = -1;
        builder.p = g.g.a.e_2.e_3.STRICT_CHECK;
        builder.v = d0.c.ASK;
        builder.w = true;
        if (builder.C == 1 && container == null) {
            throw new NullPointerException("ViewGroup is null,Please check your parameters .");
        }
        g.g.a.e_2.d preAgentWeb = new g.g.a.e_2.d(new g.g.a.e_2(builder, null));
        preAgentWeb.a();
        String url = mUrl;
        if (!preAgentWeb.b) {
            preAgentWeb.a();
        }
        g.g.a.e_2 agentWeb = preAgentWeb.a_4;
        f1 urlLoader = (f1) agentWeb.p;
        h0 headers = urlLoader.b;
        // headers are stored per origin (scheme://authority)
        String origin;
        if (TextUtils.isEmpty(url)) {
            origin = url;
        } else {
            Uri uri = null;
            try {
                uri = Uri.parse(url);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            if (uri != null && !TextUtils.isEmpty(uri.getScheme()) && !TextUtils.isEmpty(uri.getAuthority())) {
                origin = uri.getScheme() + "://" + uri.getAuthority();
            } else {
                origin = "";
            }
        }
        Map<String, String> headerMap;
        // The first load for an origin stores an empty map, so later loads to that origin share
        // the same headers.
        if (headers.a_4.get(origin) == null) {
            headerMap = new a<>();
            headers.a_4.put(origin, headerMap);
        } else {
            headerMap = headers.a_4.get(origin);
        }
        urlLoader.a(url, headerMap);
        // An empty url does not start the progress indicator.
        if (!TextUtils.isEmpty(url)) {
            m0 indicatorController = agentWeb.f_4;
            if (indicatorController != null) {
                g.g.a.m_2 indicator = indicatorController.a;
                if (indicator != null) {
                    indicator.a();
                }
            }
        }
        mAgentWeb = agentWeb;
    }
    @SuppressWarnings("unused")
    public static WebViewSheetFragment getInstance() {
        // A single shared instance is kept in a static field. mUrl and mRatio therefore carry over
        // to later shows, and once halt() sets mRatio it stays set.
        if (mFragment == null) mFragment = new WebViewSheetFragment();
        return mFragment;
    }
    /**
     * 显示并执行前往
     * @param url 要去的网页
     */
    public void go(z fragmentManager,String url) {
        mUrl = url;
        show(fragmentManager,"WebViewSheetFragment");
    }
    public WebViewSheetFragment halt() {
        // Any value other than -1 selects half-screen height.
        mRatio = 2;
        return this;
    }
}
