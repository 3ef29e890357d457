/*
 * Issues finance requests through Api.call() and publishes each outcome on its own LiveData. Every
 * request subscribes on the io scheduler and is observed on the Android main thread, so the
 * observers can call setValue directly. Values are posted only for successful responses. Three of
 * the calls show the server message as a toast on rejection, while tex and exchangeReport stay
 * silent. All five onError handlers are empty, so a network error produces no value and no
 * message.
 */
package com.kx.network.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonObject;
import com.kx.common.AppMeta;
import com.kx.common.cache.Cache;
import com.kx.common.tool.ToastHelper;
import com.kx.database.models.ExchangeReportModel;
import com.kx.network.api.Api;
import com.kx.network.api.BaseResponse;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public class FinanceViewModel extends BaseViewModel {

    /**
     * Holds the raw data object of the last successful tex() response.
     */
    public MutableLiveData<JsonObject> mTexResult = new MutableLiveData<>();
    /**
     * Holds the raw data object of the last successful bank() response.
     */
    public MutableLiveData<JsonObject> mBankResult = new MutableLiveData<>();
    /**
     * Holds the report list exactly as the API layer deserialized it.
     */
    public MutableLiveData<List<ExchangeReportModel>> mExchangeReportResult = new MutableLiveData<>();
    /**
     * Carries the data flag the server returns, so a successful exchange can still post false.
     */
    public MutableLiveData<Boolean> mExchangeResult = new MutableLiveData<>();
    /**
     * Set only to true, by a successful withdraw; failures post nothing here.
     */
    public MutableLiveData<Boolean> mWithdrawResult = new MutableLiveData<>();

    public LiveData<JsonObject> getTexResult() {
        return mTexResult;
    }

    public LiveData<JsonObject> getBankResult() {
        return mBankResult;
    }

    public LiveData<List<ExchangeReportModel>> getExchangeReportResult() {
        return mExchangeReportResult;
    }

    public LiveData<Boolean> getExchangeResult() {
        return mExchangeResult;
    }

    public LiveData<Boolean> getWithdrawResult() {
        return mWithdrawResult;
    }

    /**
     * Requests tex data for the cached uuid; a rejected response is ignored without a toast.
     */
    public void tex() {
        Api.call().tex(new AppMeta().put("uuid", Cache.uuid()).map())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<JsonObject>>() {
                    public void onSubscribe(Disposable d) {

                    }

                    public void onNext(BaseResponse<JsonObject> jsonObjectBaseResponse) {
                        if (jsonObjectBaseResponse.success()) {
                            mTexResult.setValue(jsonObjectBaseResponse.data);
                        }
                    }

                    public void onError(Throwable e) {

                    }

                    public void onComplete() {

                    }
                });
    }

    /**
     * Sends the caller's meta unchanged; a rejection is shown as a toast and nothing is posted.
     */
    public void bank(AppMeta meta) {
        Api.call().bank(meta.map())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<JsonObject>>() {
                    public void onSubscribe(Disposable d) {

                    }

                    public void onNext(BaseResponse<JsonObject> jsonObjectBaseResponse) {
                        if (jsonObjectBaseResponse.success()) {
                            mBankResult.setValue(jsonObjectBaseResponse.data);
                        } else {
                            ToastHelper.Short(jsonObjectBaseResponse.msg);
                        }
                    }

                    public void onError(Throwable e) {

                    }

                    public void onComplete() {

                    }
                });
    }

    /**
     * Requests the exchange reports for the cached uuid and posts the list from a successful
     * response as it is.
     */
    public void exchangeReport() {
        Api.call().exchangeReports(new AppMeta().put("uuid", Cache.uuid()).map())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<List<ExchangeReportModel>>>() {
                    public void onSubscribe(Disposable d) {

                    }

                    public void onNext(BaseResponse<List<ExchangeReportModel>> listBaseResponse) {
                        if (listBaseResponse.success()) {
                            mExchangeReportResult.setValue(listBaseResponse.data);
                        }
                    }

                    public void onError(Throwable e) {

                    }

                    public void onComplete() {

                    }
                });
    }

    /**
     * Sends the caller's meta unchanged; a rejection toasts the server message instead of posting
     * false.
     */
    public void exchange(AppMeta meta) {
        Api.call().exchange(meta.map())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<Boolean>>() {
                    public void onSubscribe(Disposable d) {

                    }

                    public void onNext(BaseResponse<Boolean> booleanBaseResponse) {
                        if (booleanBaseResponse.success()) {
                            mExchangeResult.setValue(booleanBaseResponse.data);
                        } else {
                            ToastHelper.Short(booleanBaseResponse.msg);
                        }
                    }

                    public void onError(Throwable e) {

                    }

                    public void onComplete() {

                    }
                });
    }

    /**
     * The data object of the response is not read; success alone posts true, and a rejection shows
     * the server message.
     */
    public void withdraw(AppMeta meta) {
        Api.call().withdraw(meta.map())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<JsonObject>>() {
                    public void onSubscribe(Disposable d) {

                    }

                    public void onNext(BaseResponse<JsonObject> jsonObjectBaseResponse) {
                        if (jsonObjectBaseResponse.success()) {
                            mWithdrawResult.setValue(true);
                        } else {
                            ToastHelper.Short(jsonObjectBaseResponse.msg);
                        }
                    }

                    public void onError(Throwable e) {

                    }

                    public void onComplete() {

                    }
                });
    }
}
