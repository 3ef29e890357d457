/*
 * Handles WeChat SDK callbacks. onCreate passes the launching intent to a new API handle with this
 * activity as the handler, then finishes right away. Requests are ignored.
 */
package com.zm.virgin.wxapi;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.kx.network.viewmodels.AccountViewModel;
import com.kx.virgin.VirginApp;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat returns here: a granted sign-in hands its code to the app-scoped AccountViewModel, whose
 * result the login screen observes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, null).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only a SendAuth response with ERR_OK passes; cancelled or denied sign-ins and every
        // other response type are dropped.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            new ViewModelProvider((VirginApp) getApplication()).get(AccountViewModel.class).oauth2(((SendAuth.Resp) resp).code);
        }
    }
}
