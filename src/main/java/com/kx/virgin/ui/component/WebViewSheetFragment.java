/*
 * Shows a web page inside a bottom sheet dialog through AgentWeb. A caller takes an instance from
 * getInstance, may call halt() to cap the page at half the screen height, then calls go() to store
 * the url in the arguments and show the sheet. onCreate reads the url back from the arguments,
 * onViewCreated builds AgentWeb into the container and loads the url, and onDestroy tears the
 * WebView down and drops the AgentWeb reference. onViewCreated must run before onDestroy, because
 * mAgentWeb is only assigned there.
 */
package com.kx.virgin.ui.component;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.PreAgentWeb;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebCreator;
import com.just.agentweb.WebViewClient;
import com.kx.common.tool.ToolsHelper;
import com.kx.virgin.R;

public class WebViewSheetFragment extends BottomSheetDialogFragment {
    public         AgentWeb mAgentWeb;
    public         String       mUrl;
    /**
     * -1 gives a full-height page; any other value gives half the screen height. This value is not
     * put in the arguments, so a fragment the system rebuilds starts at -1 again.
     */
    public         int               mRatio = -1;
    /**
     * Only passes the title on to AgentWeb's handling.
     */
    public         WebChromeClient mWebChromeClient      = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    };
    /**
     * onPageStarted has an empty body and does not call super. URL overriding defers to AgentWeb's
     * default behaviour.
     */
    public         WebViewClient mWebViewClient        = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // go() writes this argument, so the url survives a fragment that the system recreates.
        if (getArguments() != null) mUrl = getArguments().getString("url");
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_webview_sheet, container, false);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Depends on onViewCreated having assigned mAgentWeb.
        WebCreator webCreator = mAgentWeb.getWebCreator();
        WebView mWebView = webCreator.getWebView();
        // WebView timers are shared by every WebView in the process. Resuming them keeps a pause
        // from this page from affecting other WebViews.
        if (mWebView != null) mWebView.resumeTimers();
        // Teardown runs only on the main thread. Loading about:blank first empties the page before
        // loading stops and the view is detached and destroyed.
        if (mWebView != null) if (Looper.myLooper() == Looper.getMainLooper()) {
            mWebView.loadUrl("about:blank");
            mWebView.stopLoading();
            if (mWebView.getHandler() != null) mWebView.getHandler().removeCallbacksAndMessages(null);
            mWebView.removeAllViews();
            ViewParent parent = mWebView.getParent();
            // The WebView is removed from its parent before destroy().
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
        ((BottomSheetDialog) getDialog()).getBehavior().setDraggable(false);
        RelativeLayout container = view.findViewById(R.id.container);
        FragmentActivity activity = getActivity();
        // getActivity is null when the fragment is not attached, and AgentWeb needs a host.
        if (activity == null) {
            throw new NullPointerException("activity can not be null .");
        }
        // With halt(), a 2400px-tall screen gives a 1200px-high page; without it the page matches
        // the container's height.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,mRatio == -1 ? RelativeLayout.LayoutParams.MATCH_PARENT:ToolsHelper.getScreenHeight(getActivity()) / 2);
        // Sets up a default progress indicator, a custom error layout for main-frame failures,
        // strict security checks, and a prompt before opening other apps. Unknown url schemes are
        // intercepted.
        PreAgentWeb preAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(container, params)
                .useDefaultIndicator()
                .setWebChromeClient(mWebChromeClient)
                .setWebViewClient(mWebViewClient)
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                .interceptUnkownUrl()
                .createAgentWeb();
        // ready() must run before go() starts the load.
        preAgentWeb.ready();
        // go() loads the url with the headers kept for its origin (scheme://authority).
        mAgentWeb = preAgentWeb.go(mUrl);
    }
    @SuppressWarnings("unused")
    public static WebViewSheetFragment getInstance() {
        // A new sheet each call: mUrl and mRatio are set by the caller's go() and halt().
        return new WebViewSheetFragment();
    }
    /**
     * 显示并执行前往
     * @param url 要去的网页
     */
    public void go(FragmentManager fragmentManager,String url) {
        // The url goes both into the field and into the arguments; onCreate reads it back from the
        // arguments. show() adds the sheet under the tag "WebViewSheetFragment".
        mUrl = url;
        if (getArguments() == null) setArguments(new Bundle());
        getArguments().putString("url", url);
        show(fragmentManager,"WebViewSheetFragment");
    }
    /**
     * Returns this so it can be chained before go(). Any value other than -1 gives the half-height
     * layout.
     */
    public WebViewSheetFragment halt() {
        mRatio = 2;
        return this;
    }
}
