/*
 * Loads a user's recharge history and the list of recharge bundles they can buy, and submits a
 * recharge order. Each is a one-shot network request that runs on the IO scheduler and delivers
 * its result on the main thread. Each request publishes into its own MutableLiveData, which
 * screens read through the LiveData getters at the end of the class. A failed response leaves that
 * LiveData unchanged, and only the order request tells the user why. Transport errors are dropped,
 * so observers hear nothing in that case.
 */
package com.kx.network.viewmodels;

import android.view.Gravity;

import androidx.lifecycle.LiveData;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.kx.common.AppMeta;
import com.kx.common.cache.Cache;
import com.kx.common.tool.ToastHelper;
import com.kx.database.models.RechargeBundleModel;
import com.kx.network.api.Api;
import com.kx.network.api.BaseResponse;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class PaymentViewModel extends BaseViewModel {
    public MutableLiveData<List<RechargeBundleModel>> mRechargeBundleListResult = new MutableLiveData<>();
    public MutableLiveData<JsonObject> mPayRechargeResult = new MutableLiveData<>();
    public MutableLiveData<JsonArray> mRechargeReportsResult = new MutableLiveData<>();

    /**
     * Requests the reports for the uuid held in Cache and publishes the raw array.
     * observeOn(mainThread) is what makes setValue legal here, since MutableLiveData.setValue must
     * run on the main thread.
     */
    public void history() {
        AppMeta meta = new AppMeta();
        meta.put("uuid", Cache.uuid());
        Api.call().rechargeReports(meta.map())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<JsonArray>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<JsonArray> response) {
                        if (response.success()) {
                            mRechargeReportsResult.setValue(response.data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The caller's url is spliced into the path, so a url of "abc" posts to "pay/abc/recharge"
     * with the caller's meta as the body. The returned object is published as is; on a failed
     * response the server message is shown centered instead.
     */
    public void payRecharge(String url, AppMeta meta) {
        String target = "pay/" + url + "/recharge";
        Api.call().recharge(target, meta.map())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<JsonObject>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<JsonObject> response) {
                        if (response.success()) {
                            mPayRechargeResult.setValue(response.data);
                        } else {
                            ToastHelper.Short(response.msg, Gravity.CENTER);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sends only the uuid, then turns each element of the response's "list" array into a
     * RechargeBundleModel in server order. The finished list is published in one setValue, so
     * observers never see it half built.
     */
    public void rechargePacketList() {
        Api.call().bundle(new AppMeta().put("uuid", Cache.uuid()).map())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<JsonObject>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<JsonObject> response) {
                        if (response.success()) {
                            JsonArray list = response.data.get("list").getAsJsonArray();
                            List<RechargeBundleModel> models = new ArrayList<>();

                            for (JsonElement element : list) {
                                // Each element is cast to JsonObject, so the "list" array is
                                // expected to hold objects only.
                                RechargeBundleModel model = new RechargeBundleModel((JsonObject) element);
                                models.add(model);
                            }

                            mRechargeBundleListResult.setValue(models);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The getters hand out the read-only LiveData type, so observers using them cannot set values;
     * the public fields still can.
     */
    public LiveData<JsonObject> getPayRechargeResult() {
        return mPayRechargeResult;
    }

    public LiveData<List<RechargeBundleModel>> getRechargeBundle() {
        return mRechargeBundleListResult;
    }

    public LiveData<JsonArray> getRechargeReportsResult() {
        return mRechargeReportsResult;
    }
}
