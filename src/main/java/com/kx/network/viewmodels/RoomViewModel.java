/*
 * Loads a room's summary, stores it locally and feeds the room screen. Room details, seats, member
 * list and opening chat messages each go to their own LiveData. The request runs on the IO
 * scheduler, and all the writes happen on the main thread after the database update.
 * RedPacketViewModel extends this class and reuses these streams.
 */
package com.kx.network.viewmodels;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.kx.common.AppMeta;
import com.kx.common.cache.Cache;
import com.kx.common.tool.ToastHelper;
import com.kx.database.SQL;
import com.kx.database.entities.RoomEntity;
import com.kx.database.entities.UserEntity;
import com.kx.network.api.Api;
import com.kx.network.api.BaseResponse;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class RoomViewModel extends BaseViewModel {
    /**
     * Backing list for mUserEntitiesLiveData; summary clears and refills this same instance rather
     * than making a new one.
     */
    public List<UserEntity> mUserEntities = new ArrayList<>();

    public MutableLiveData<RoomEntity> mRoomLiveData = new MutableLiveData<>();
    public MutableLiveData<JsonObject> mSeatsLiveData = new MutableLiveData<>();

    public MutableLiveData<List<UserEntity>> mUserEntitiesLiveData = new MutableLiveData<>();
    public MutableLiveData<JsonObject> mMessageLiveData = new MutableLiveData<>();

    public void summary(int serial) {
        Api.call().roomSummary(serial, Cache.uuid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<JsonObject>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<JsonObject> response) {
                        if (response.success()) {
                            // The full response is mapped onto RoomEntity and passed to the DAO's
                            // update. The "seats" object is also published separately, straight
                            // from the raw JSON.
                            RoomEntity entity = new Gson().fromJson(response.data, RoomEntity.class);
                            SQL.db().roomDao().update(entity);
                            mUserEntities.clear();
                            // Server members keep their own fields except avatar, which is taken
                            // from the local user with the same account when one exists. Accounts
                            // with no local user keep the server avatar.
                            for (UserEntity user : entity.member) {
                                UserEntity local = SQL.db().userDao().find(user.account);
                                if (local != null) {
                                    user.avatar = local.avatar;
                                }
                                mUserEntities.add(user);
                            }

                            mUserEntitiesLiveData.setValue(mUserEntities);
                            mRoomLiveData.setValue(entity);
                            mSeatsLiveData.setValue(response.data.getAsJsonObject("seats"));

                            // Up to three messages are pushed in order: the cached system warning,
                            // then the greetings and the notice when each is non-empty. The
                            // warning is an empty string if base() never stored one. setValue on
                            // the main thread dispatches at once to active observers, so each
                            // message reaches them. An observer that is inactive at that moment
                            // sees only the last one.
                            mMessageLiveData.setValue(new AppMeta()
                                    .put("content", Cache.getString(Cache.CACHE_KEY_SYS_WARNING, ""))
                                    .put("clickable", false)
                                    .toJson());

                            if (!TextUtils.isEmpty(entity.greetings)) {
                                mMessageLiveData.setValue(new AppMeta()
                                        .put("content", entity.greetings)
                                        .put("clickable", false)
                                        .toJson());
                            }

                            if (!TextUtils.isEmpty(entity.notice)) {
                                mMessageLiveData.setValue(new AppMeta()
                                        .put("content", entity.notice)
                                        .put("clickable", false)
                                        .toJson());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport errors show the exception message; a failed response is
                        // ignored.
                        ToastHelper.Short(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public LiveData<RoomEntity> getRoomData() {
        return mRoomLiveData;
    }

    public LiveData<JsonObject> getSeatsLiveData() {
        return mSeatsLiveData;
    }
}
