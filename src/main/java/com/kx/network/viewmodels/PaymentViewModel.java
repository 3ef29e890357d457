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

import f.q.p;

import i.a.a.a.a.a;
import i.a.a.b.h_2;
import i.a.a.c.c;

import java.util.ArrayList;
import java.util.List;

public class PaymentViewModel extends BaseViewModel {
    public p<List<RechargeBundleModel>> mRechargeBundleListResult = new p<>();
    public p<JsonObject> mPayRechargeResult = new p<>();
    public p<JsonArray> mRechargeReportsResult = new p<>();

    public void history() {
        AppMeta meta = new AppMeta();
        meta.put("uuid", Cache.uuid());
        Api.call().rechargeReports(meta.map())
                .b(i.a.a.i.a.a_4)
                .a(a.b())
                .a(new h_2<BaseResponse<JsonArray>>() {
                    @Override
                    public void onSubscribe(c d) {

                    }

                    @Override
                    public void onNext(BaseResponse<JsonArray> response) {
                        // A failed response or a network error leaves the previous report list in
                        // place, so observers get no signal for either.
                        if (response.success()) {
                            mRechargeReportsResult.b(response.data);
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
     * The url segment is inserted unescaped, so a value containing "/" changes the path; e.g.
     * "alipay" gives "pay/alipay/recharge".
     */
    public void payRecharge(String url, AppMeta meta) {
        String target = "pay/" + url + "/recharge";
        Api.call().recharge(target, meta.map())
                .b(i.a.a.i.a.a_4)
                .a(a.b())
                .a(new h_2<BaseResponse<JsonObject>>() {
                    @Override
                    public void onSubscribe(c d) {

                    }

                    @Override
                    public void onNext(BaseResponse<JsonObject> response) {
                        // Only successful responses reach observers; failures show the server
                        // message as a centered toast instead.
                        if (response.success()) {
                            mPayRechargeResult.b(response.data);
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

    public void rechargePacketList() {
        Api.call().bundle(new AppMeta().put("uuid", Cache.uuid()).map())
                .b(i.a.a.i.a.a_4)
                .a(a.b())
                .a(new h_2<BaseResponse<JsonObject>>() {
                    @Override
                    public void onSubscribe(c d) {

                    }

                    @Override
                    public void onNext(BaseResponse<JsonObject> response) {
                        // Assumes data holds a "list" array; a missing key throws inside onNext
                        // rather than emitting an empty list.
                        if (response.success()) {
                            JsonArray list = response.data.get("list").getAsJsonArray();
                            List<RechargeBundleModel> models = new ArrayList<>();

                            for (JsonElement element : list) {
                                // Each element is cast to JsonObject, so a non-object entry in the
                                // list throws and no models are emitted.
                                RechargeBundleModel model = new RechargeBundleModel((JsonObject) element);
                                models.add(model);
                            }

                            // A new list is built on every call, so observers never see a
                            // partially filled result.
                            mRechargeBundleListResult.b(models);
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
     * Getters expose the same objects as the public fields, typed read-only.
     */
    public LiveData<JsonObject> getPayRechargeResult() {
        return mPayRechargeResult;
    }

    public LiveData<List<RechargeBundleModel>> getRechargeBundle() {
        return mRechargeBundleListResult;
    }

    public LiveData<JsonArray> getRecharngeReportsResult() {
        return mRechargeReportsResult;
    }
}
