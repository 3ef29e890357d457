package com.kx.network.viewmodels;

import androidx.lifecycle.LiveData;

import com.google.gson.JsonObject;
import com.kx.common.tool.ToastHelper;
import com.kx.network.api.Api;
import com.kx.network.api.BaseResponse;

import f.q.p;

import i.a.a.a.a.a;
import i.a.a.b.h_2;
import i.a.a.c.c;

import java.util.HashMap;

public class SmsViewModel extends BaseViewModel {
    public p<BaseResponse<JsonObject>> mResult = new p<>();

    public void request(HashMap fields) {
        Api.call().sms(fields).b(i.a.a.i.a.a_4).a(a.b()).a(new h_2<BaseResponse<JsonObject>>() {
            @Override
            public void onSubscribe(c d) {}

            @Override
            public void onNext(BaseResponse<JsonObject> response) {
                if (response.success()) {mResult.b(response);}
                ToastHelper.Short(response.msg);
            }

            @Override
            public void onError(Throwable e) {}

            @Override
            public void onComplete() {}
        });
    }

    public LiveData<BaseResponse<JsonObject>> getResult() {
        return mResult;
    }
}
