/*
 * Tracks the red packets announced in a room and lets the user send, grab and look up packets.
 * Socket messages of the red-packet type are appended to mRedPacketModels, an in-memory list. rob
 * removes a packet from it after a successful grab, and fetch searches it by serial. Each change
 * republishes that same list through mCountLiveData. Sending and report loading are plain network
 * calls that run on the IO scheduler and publish on the main thread.
 */
package com.kx.network.viewmodels;

import android.view.Gravity;

import androidx.lifecycle.LiveData;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.kx.common.AppMeta;
import com.kx.common.cache.Cache;
import com.kx.common.tool.ToastHelper;
import com.kx.database.models.RedPacketModel;
import com.kx.network.api.Api;
import com.kx.network.api.BaseResponse;
import com.kx.network.socket.MessageCode;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class RedPacketViewModel extends RoomViewModel {
    public MutableLiveData<JsonObject> mResult = new MutableLiveData<>();
    public MutableLiveData<List<RedPacketModel>> mCountLiveData = new MutableLiveData<>();
    public MutableLiveData<RedPacketModel> mRedPacketLiveData = new MutableLiveData<>();
    /**
     * Holds the packets seen so far, in arrival order. It is the same instance that mCountLiveData
     * carries, so observers holding it also see later additions and removals.
     */
    public ArrayList<RedPacketModel> mRedPacketModels = new ArrayList<>();
    public MutableLiveData<JsonArray> mReportLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> mDispatchResultLiveData = new MutableLiveData<>();

    /**
     * Posts a "send" action with the room serial, category, amount, count and patterns. Success
     * only sets mDispatchResultLiveData to true. A failed response shows the server message and a
     * transport error shows the exception message, both centered.
     */
    public void dispatch(int serial, int category, int amount, int count, int patterns) {
        AppMeta meta = new AppMeta();
        meta.put("uuid", Cache.uuid());
        meta.put("category", category);
        meta.put("serial", serial);
        meta.put("amount", amount);
        meta.put("count", count);
        meta.put("patterns", patterns);
        meta.put("action", "send");

        Api.call().redPacket(meta.map())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<JsonObject>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<JsonObject> response) {
                        if (response.success()) {
                            mDispatchResultLiveData.setValue(true);
                        } else {
                            ToastHelper.Short(response.msg, Gravity.CENTER);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastHelper.Short(e.getMessage(), Gravity.CENTER);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Loads the report array for the packet token and publishes it unchanged; failures are silent.
     */
    public void reports(int token) {
        AppMeta meta = new AppMeta();
        meta.put("uuid", Cache.uuid());
        meta.put("token", token);

        Api.call().redPacketReports(meta.map())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<JsonArray>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<JsonArray> response) {
                        if (response.success()) {
                            mReportLiveData.setValue(response.data);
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
     * Does nothing unless at least one packet is held locally, so a grab is only sent after the
     * socket has announced a packet.
     */
    public void rob(int token) {
        if (mRedPacketModels.size() <= 0) {
            return;
        }

        AppMeta meta = new AppMeta();
        meta.put("uuid", Cache.uuid());
        meta.put("token", token);
        meta.put("action", "rob");

        Api.call().redPacket(meta.map())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<JsonObject>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<JsonObject> response) {
                        if (response.success()) {
                            // Removes only the first packet with this token. The break is needed
                            // because continuing a for-each after removing from the ArrayList
                            // would throw ConcurrentModificationException. If no packet matches,
                            // the list is republished unchanged.
                            for (RedPacketModel model : mRedPacketModels) {
                                if (model.getToken() == token) {
                                    mRedPacketModels.remove(model);
                                    break;
                                }
                            }
                            // The list is published before the server's result object, so
                            // observers of the list already see the packet gone when the result
                            // arrives.
                            mCountLiveData.setValue(mRedPacketModels);
                            mResult.setValue(response.data);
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
     * A purely local lookup: it publishes the first held packet whose serial matches, and
     * publishes nothing when none does.
     */
    public void fetch(int serial) {
        for (RedPacketModel model : mRedPacketModels) {
            if (model.getSerial() == serial) {
                mRedPacketLiveData.setValue(model);
                break;
            }
        }
    }

    @Override
    public void socket(JsonObject data) {
        // Each socket message must carry an integer "msgType"; messages of other types are ignored
        // here.
        int type = data.get("msgType").getAsInt();
        if (type == MessageCode.MsgType_Sys_RedPacket) {
            mRedPacketModels.add(new RedPacketModel(data));
            mCountLiveData.setValue(mRedPacketModels);
        }
    }

    public LiveData<JsonObject> getResult() {
        return mResult;
    }

    /**
     * Despite its name, this carries the whole packet list; its size is the count.
     */
    public LiveData<List<RedPacketModel>> getCount() {
        return mCountLiveData;
    }

    public LiveData<RedPacketModel> getRedPacket() {
        return mRedPacketLiveData;
    }

    public LiveData<JsonArray> getReport() {
        return mReportLiveData;
    }

    public LiveData<Boolean> getDispatchResult() {
        return mDispatchResultLiveData;
    }
}
