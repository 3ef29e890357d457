/*
 * Runs the account requests of the signed-in user against Api.call() and publishes each outcome
 * through its own LiveData for the UI to observe. Every request builds a parameter map with
 * AppMeta, subscribes on the RxJava io scheduler and is observed on the Android main thread. There
 * the observer writes to Cache, to the user table through SQL.db(), or to LiveData. Login writes
 * the uuid and account into Cache, and most other calls read Cache.uuid() back as their identity.
 * Profile fetches and socket pushes both rewrite the stored UserEntity, but only the fetches post
 * it to the inherited mUserEntityLiveData.
 */
package com.kx.network.viewmodels;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.kx.common.AppMeta;
import com.kx.common.cache.Cache;
import com.kx.common.tool.ToastHelper;
import com.kx.database.SQL;
import com.kx.database.entities.BannerEntity;
import com.kx.database.entities.GiftEntity;
import com.kx.database.entities.UserEntity;
import com.kx.network.api.Api;
import com.kx.network.api.BaseResponse;
import com.kx.network.socket.MessageCode;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public class AccountViewModel extends BaseViewModel {

    /**
     * Shared by login and logout; it carries the server's success flag, so observers get false on
     * a rejected login or logout, and on one that does not reach the server.
     */
    public MutableLiveData<Boolean> mLoginOrOutResultLiveData = new MutableLiveData<>();

    /**
     * Receives the data string of a successful oauth2 response; rejected responses and errors
     * leave it unchanged.
     */
    public MutableLiveData<String> mOauthResult = new MutableLiveData<>();
    /**
     * BigInteger keeps balances of any size exact; points are set only by assets().
     */
    public MutableLiveData<BigInteger> mPointsLiveData = new MutableLiveData<>();
    /**
     * Set both by assets() and by Assets pushes handled in socket(), so it can change without any
     * request.
     */
    public MutableLiveData<BigInteger> mCoinLiveData = new MutableLiveData<>();
    /**
     * Holds the raw data object of a successful certified() call; failures post nothing.
     */
    public MutableLiveData<JsonObject> mCertifiedResult = new MutableLiveData<>();
    public MutableLiveData<JsonObject> mSecurityResult = new MutableLiveData<>();
    /**
     * Carries the data flag the server returns, so a successful call can still post false.
     */
    public MutableLiveData<Boolean> mPassWordResult = new MutableLiveData<>();
    public MutableLiveData<Boolean> mMobileResult = new MutableLiveData<>();
    /**
     * Filled by person() from the profile's "wall" array.
     */
    public MutableLiveData<List<GiftEntity>> mGiftWallResult = new MutableLiveData<>();
    /**
     * Filled by center() from the profile's "banner" array.
     */
    public MutableLiveData<List<BannerEntity>> mBannerResult = new MutableLiveData<>();
    /**
     * Posted for every avatar response, rejected or not, but not on a network error.
     */
    public MutableLiveData<Boolean> mAvatarResult = new MutableLiveData<>();

    /**
     * Getters hand out the fields as read-only LiveData for observers.
     */
    public LiveData<Boolean> getLoginOrOutResult() {
        return mLoginOrOutResultLiveData;
    }

    public LiveData<String> getOauthResult() {
        return mOauthResult;
    }

    public LiveData<BigInteger> getPointsLiveData() {
        return mPointsLiveData;
    }

    public LiveData<BigInteger> getCoinLiveData() {
        return mCoinLiveData;
    }

    public LiveData<JsonObject> getCertifiedResult() {
        return mCertifiedResult;
    }

    public LiveData<JsonObject> getSecurityResult() {
        return mSecurityResult;
    }

    public LiveData<Boolean> getPassWordResult() {
        return mPassWordResult;
    }

    public LiveData<Boolean> getMobileResult() {
        return mMobileResult;
    }

    public LiveData<List<GiftEntity>> getGiftWallResult() {
        return mGiftWallResult;
    }

    public LiveData<List<BannerEntity>> getBannerResult() {
        return mBannerResult;
    }

    public LiveData<Boolean> getAvatarResult() {
        return mAvatarResult;
    }

    /**
     * Sends the caller's meta with the platform "android" and the cached client entries added.
     */
    public void login(AppMeta meta) {
        // Observing on the main thread is what makes the setValue calls below legal, since
        // LiveData.setValue must run on the main thread.
        Api.call().login(meta.put("platform", "android").put("client", Cache.client()).map())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<UserEntity>>() {
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<UserEntity> userEntityBaseResponse) {
                        // The flag, uuid and account are all written to Cache before the result is
                        // posted, so an observer reacting to true can already read them.
                        if (userEntityBaseResponse.success()) {
                            Cache.setValue(Cache.CACHE_KEY_ACCOUNT_IS_LOGIN, true);
                            Cache.setValue(Cache.CACHE_KEY_ACCOUNT_UUID, userEntityBaseResponse.data.uuid);
                            Cache.setValue(Cache.CACHE_KEY_ACCOUNT_ACCOUNT, userEntityBaseResponse.data.account);
                        }else {
                            // A rejected login shows the server message as a toast.
                            ToastHelper.Short(userEntityBaseResponse.msg);
                        }

                        // Posted on both branches; a network error goes to onError, which
                        // toasts it and posts false.
                        mLoginOrOutResultLiveData.setValue(userEntityBaseResponse.success());
                    }

                    public void onError(Throwable e) {
                        ToastHelper.Short(e.getMessage());
                        mLoginOrOutResultLiveData.setValue(false);
                    }

                    public void onComplete() {

                    }
                });
    }

    /**
     * Sends the cached uuid and client; on success it clears the login flag and sets the cached
     * account to 0, while the cached uuid is left as it was.
     */
    public void logout() {
        Api.call().logout(new AppMeta().put("uuid", Cache.uuid()).put("client", Cache.client()).map())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<JsonObject>>() {
                    public void onSubscribe(Disposable d) {

                    }

                    public void onNext(BaseResponse<JsonObject> jsonObjectBaseResponse) {
                        if (jsonObjectBaseResponse.success()) {
                            Cache.setValue(Cache.CACHE_KEY_ACCOUNT_IS_LOGIN, false);
                            Cache.setValue(Cache.CACHE_KEY_ACCOUNT_ACCOUNT, 0);
                        } else {
                            ToastHelper.Short(jsonObjectBaseResponse.msg);
                        }
                        // Login and logout share this LiveData, so an observer sees the same true
                        // for either call and has to know which one it started.
                        mLoginOrOutResultLiveData.setValue(jsonObjectBaseResponse.success());
                    }

                    public void onError(Throwable e) {
                        ToastHelper.Short(e.getMessage());
                        mLoginOrOutResultLiveData.setValue(false);
                    }

                    public void onComplete() {

                    }
                });
    }

    /**
     * Exchanges an OAuth code for a string from the server; only a successful response posts to
     * mOauthResult.
     */
    public void oauth2(String code) {
        Api.call().oauth2(new AppMeta().put("code", code).put("platform", "android").map())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<String>>() {

                    public void onSubscribe(Disposable d) {

                    }

                    public void onError(Throwable e) {
                        // Errors are only logged, so observers of mOauthResult receive nothing
                        // when the call fails.
                        Log.d("YYLog", ">>>>>>>>oauth e:" + e.getMessage());
                    }

                    public void onNext(BaseResponse<String> stringBaseResponse) {
                        if (stringBaseResponse.success()) {
                            mOauthResult.setValue(stringBaseResponse.data);
                        }
                    }

                    public void onComplete() {

                    }
                });
    }

    /**
     * Fetches the balances for the cached uuid and reads "coins" and "points" from the data object
     * as BigInteger.
     */
    public void assets() {
        Api.call().assets(new AppMeta().put("uuid", Cache.uuid()).map())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<JsonObject>>() {
                    public void onSubscribe(Disposable d) {

                    }

                    public void onNext(BaseResponse<JsonObject> jsonObjectBaseResponse) {
                        if (jsonObjectBaseResponse.success()) {
                            // Coins are posted before points, so an observer of both sees the coin
                            // update first.
                            mCoinLiveData.setValue(jsonObjectBaseResponse.data.get("coins").getAsBigInteger());
                            mPointsLiveData.setValue(jsonObjectBaseResponse.data.get("points").getAsBigInteger());
                        }
                    }

                    public void onError(Throwable e) {

                    }

                    public void onComplete() {

                    }
                });
    }

    /**
     * Passes the caller's meta unchanged; only a successful response posts, and rejections and
     * errors post nothing.
     */
    public void certified(AppMeta meta) {
        Api.call().certified(meta.map())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<JsonObject>>() {
                    public void onSubscribe(Disposable d) {

                    }

                    public void onNext(BaseResponse<JsonObject> jsonObjectBaseResponse) {
                        if (jsonObjectBaseResponse.success()) {
                            mCertifiedResult.setValue(jsonObjectBaseResponse.data);
                        }
                    }

                    public void onError(Throwable e) {

                    }

                    public void onComplete() {

                    }
                });
    }

    /**
     * Requests the profile with scene "profile"; the response carries the user fields and a "wall"
     * array of gifts.
     */
    public void person() {
        Api.call().profile(new AppMeta().put("uuid", Cache.uuid()).put("scene", "profile").map())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<JsonObject>>() {
                    public void onSubscribe(Disposable d) {

                    }

                    public void onNext(BaseResponse<JsonObject> jsonObjectBaseResponse) {
                        if (jsonObjectBaseResponse.success()) {
                            UserEntity entity = new Gson().fromJson(jsonObjectBaseResponse.data, UserEntity.class);
                            // The parsed entity takes the id of the stored row with the same
                            // account, so the update is applied to that row.
                            entity.id = SQL.db().userDao().id(entity.account);
                            SQL.db().userDao().update(entity);
                            // Posted after the database write, so observers see the values that
                            // are stored.
                            mUserEntityLiveData.setValue(entity);

                            ArrayList<GiftEntity> giftEntities = new ArrayList<>();
                            // Each element of "wall" is parsed into a GiftEntity, and the whole
                            // list is posted at once after the loop.
                            for (JsonElement element : jsonObjectBaseResponse.data.getAsJsonArray("wall")) {
                                giftEntities.add(new Gson().fromJson(element, GiftEntity.class));
                            }
                            mGiftWallResult.setValue(giftEntities);
                        }
                    }

                    public void onError(Throwable e) {

                    }

                    public void onComplete() {

                    }
                });
    }

    /**
     * Same flow as person(), but with scene "center", whose response carries a "banner" array
     * parsed into BannerEntity items.
     */
    public void center() {
        Api.call().profile(new AppMeta().put("uuid", Cache.uuid()).put("scene", "center").map())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<JsonObject>>() {
                    public void onSubscribe(Disposable d) {

                    }

                    public void onNext(BaseResponse<JsonObject> jsonObjectBaseResponse) {
                        if (jsonObjectBaseResponse.success()) {
                            UserEntity entity = new Gson().fromJson(jsonObjectBaseResponse.data, UserEntity.class);
                            entity.id = SQL.db().userDao().id(entity.account);
                            SQL.db().userDao().update(entity);
                            mUserEntityLiveData.setValue(entity);

                            ArrayList<BannerEntity> bannerEntities = new ArrayList<>();
                            for (JsonElement element : jsonObjectBaseResponse.data.getAsJsonArray("banner")) {
                                bannerEntities.add(new Gson().fromJson(element, BannerEntity.class));
                            }
                            mBannerResult.setValue(bannerEntities);
                        }
                    }

                    public void onError(Throwable e) {

                    }

                    public void onComplete() {

                    }
                });
    }

    /**
     * Posts the data object of a successful security request for the cached uuid; failures post
     * nothing.
     */
    public void security() {
        Api.call().security(new AppMeta().put("uuid", Cache.uuid()).map())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<JsonObject>>() {
                    public void onSubscribe(Disposable d) {

                    }

                    public void onNext(BaseResponse<JsonObject> jsonObjectBaseResponse) {
                        if (jsonObjectBaseResponse.success()) {
                            mSecurityResult.setValue(jsonObjectBaseResponse.data);
                        }
                    }

                    public void onError(Throwable e) {

                    }

                    public void onComplete() {

                    }
                });
    }

    /**
     * Sends the caller's meta unchanged; rejections and errors post nothing, so an observer gets a
     * value only when the server accepts.
     */
    public void passwd(AppMeta meta) {
        Api.call().passwd(meta.map())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<Boolean>>() {
                    public void onSubscribe(Disposable d) {

                    }

                    public void onNext(BaseResponse<Boolean> booleanBaseResponse) {
                        if (booleanBaseResponse.success()) {
                            mPassWordResult.setValue(booleanBaseResponse.data);
                        }
                    }

                    public void onError(Throwable e) {

                    }

                    public void onComplete() {

                    }
                });
    }

    /**
     * Like passwd(), but a rejected response shows the server message through the two-argument
     * toast call.
     */
    public void mobile(AppMeta meta) {
        Api.call().mobile(meta.map())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<Boolean>>() {

                    public void onSubscribe(Disposable d) {

                    }

                    public void onNext(BaseResponse<Boolean> booleanBaseResponse) {
                        if (booleanBaseResponse.success()) {
                            mMobileResult.setValue(booleanBaseResponse.data);
                        } else {
                            ToastHelper.Short(booleanBaseResponse.msg, 16);
                        }
                    }

                    public void onError(Throwable e) {

                    }

                    public void onComplete() {

                    }
                });
    }

    /**
     * Sends the action and avatar values with the cached uuid and posts the success flag of the
     * response.
     */
    public void avatar(String action, String avatar) {
        Api.call().avatar(new AppMeta().put("uuid", Cache.uuid()).put("action", action).put("avatar", avatar).map())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<Boolean>>() {

                    public void onSubscribe(Disposable d) {

                    }

                    public void onNext(BaseResponse<Boolean> booleanBaseResponse) {
                        mAvatarResult.setValue(booleanBaseResponse.success());
                    }

                    public void onError(Throwable e) {

                    }

                    public void onComplete() {

                    }
                });
    }

    /**
     * Sets one user attribute by name on the server and, on success, applies the same pair locally
     * so the stored user matches without a new fetch.
     */
    public void extra(String attr, String value) {
        Api.call().extra(new AppMeta().put("uuid", Cache.uuid()).put("attr", attr).put("value", value).map())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<Boolean>>() {

                    public void onSubscribe(Disposable d) {

                    }

                    public void onNext(BaseResponse<Boolean> booleanBaseResponse) {
                        if (booleanBaseResponse.success()) {
                            // Looks up the stored user by Cache.account() and passes setFieldValue
                            // the same attr and value that were sent.
                            UserEntity entity = SQL.db().userDao().find(Cache.account());
                            entity.setFieldValue(attr, value);
                            SQL.db().userDao().update(entity);
                            // Posted after the update, so observers get the stored state.
                            mUserEntityLiveData.setValue(entity);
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
     * Handles only Member_Profile pushes and chooses by subType: Extra copies avatar, nickname and
     * gender onto the stored user, Level copies level, Assets posts coins only, and any other
     * subType is ignored. Only the Extra and Level branches reach the final update, and this
     * method never posts mUserEntityLiveData.
     */
    @Override
    public void socket(JsonObject data) {
        if (data.get("msgType").getAsInt() != MessageCode.MsgType_Member_Profile) {
            return;
        }
        UserEntity entity;
        if (data.get("subType").getAsInt() == MessageCode.MsgType_Member_Profile_Extra) {
            entity = SQL.db().userDao().find(data.get("account").getAsInt());
            // Pushes for accounts with no local row are dropped rather than creating one.
            if (entity == null) {
                return;
            }
            entity.avatar = data.get("avatar").getAsString();
            entity.nickname = data.get("nickname").getAsString();
            entity.gender = data.get("gender").getAsInt();
        } else if (data.get("subType").getAsInt() == MessageCode.MsgType_Member_Profile_Assets) {
            // Assets pushes change only the coin balance and touch no database row; points are not
            // updated here.
            mCoinLiveData.setValue(data.get("coins").getAsBigInteger());
            return;
        } else if (data.get("subType").getAsInt() == MessageCode.MsgType_Member_Profile_Level) {
            entity = SQL.db().userDao().find(data.get("account").getAsInt());
            if (entity == null) {
                return;
            }
            entity.level = data.get("level").getAsInt();
        } else {
            return;
        }
        // Writes back the entity changed in the Extra or Level branch.
        SQL.db().userDao().update(entity);
    }
}
