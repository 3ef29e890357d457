/*
 * Sends an SMS request built from caller-supplied fields on the io scheduler and handles the reply
 * on the main thread. Only successful responses are published through mResult. The server's
 * message is toasted whatever the outcome, and a transport error toasts the exception message.
 */
package com.kx.network.viewmodels;

import androidx.lifecycle.LiveData;

import com.google.gson.JsonObject;
import com.kx.common.tool.ToastHelper;
import com.kx.network.api.Api;
import com.kx.network.api.BaseResponse;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;

public class SmsViewModel extends BaseViewModel {
    public MutableLiveData<BaseResponse<JsonObject>> mResult = new MutableLiveData<>();

    public void request(HashMap fields) {
        Api.call().sms(fields).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse<JsonObject>>() {
            @Override
            public void onSubscribe(Disposable d) {}

            @Override
            public void onNext(BaseResponse<JsonObject> response) {
                // A failed response never reaches mResult, so observers fire only on success; the
                // toast below still runs in both cases.
                if (response.success()) {mResult.setValue(response);}
                ToastHelper.Short(response.msg);
            }

            @Override
            public void onError(Throwable e) {ToastHelper.Short(e.getMessage());}

            @Override
            public void onComplete() {}
        });
    }

    public LiveData<BaseResponse<JsonObject>> getResult() {
        return mResult;
    }
}
