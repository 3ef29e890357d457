/*
 * Syncs shared reference data from the server into the local cache and database: base settings,
 * emoji, garage, gifts, member levels, rooms and members, plus a banner lookup. The emoji, garage
 * and level requests send the version stored in Cache and save the version the server returns, so
 * each sync asks relative to the last one. Only banner sets schedulers and publishes to LiveData.
 * The other requests subscribe with no scheduler and write to Cache or the database directly from
 * their callbacks, and members blocks the calling thread. No failure is reported to the user.
 */
package com.kx.network.viewmodels;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.lifecycle.LiveData;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.kx.common.AppMeta;
import com.kx.common.cache.Cache;
import com.kx.common.fs.FileSystem;
import com.kx.common.tool.ToolsHelper;
import com.kx.database.SQL;
import com.kx.database.entities.BannerEntity;
import com.kx.database.entities.EmojiEntity;
import com.kx.database.entities.GarageEntity;
import com.kx.database.entities.GiftEntity;
import com.kx.database.entities.MemberLevelEntity;
import com.kx.database.entities.RoomEntity;
import com.kx.database.entities.UserEntity;
import com.kx.network.api.Api;
import com.kx.network.api.BaseResponse;

import androidx.lifecycle.MutableLiveData;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.FutureTarget;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ResourceViewModel extends BaseViewModel {
    public MutableLiveData<JsonObject> mWechatResult = new MutableLiveData<>();
    public MutableLiveData<JsonObject> mGiftsLiveData = new MutableLiveData<>();
    public MutableLiveData<BannerEntity> mBannerLiveData = new MutableLiveData<>();

    /**
     * Fetches one banner by id on the IO scheduler and publishes it on the main thread; a failed
     * response leaves the previous banner in place.
     */
    public void banner(int id) {
        Api.call().banner(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<BannerEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<BannerEntity> response) {
                        if (response.success()) {
                            mBannerLiveData.setValue(response.data);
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
     * Copies four settings from the response into Cache as strings; RoomViewModel.summary later
     * reads the stored warning back. Each key must exist in the data, because Gson's get returns
     * null for a missing member and getAsString would then throw.
     */
    public void base() {
        Api.call().base()
                .subscribe(new Observer<BaseResponse<JsonObject>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<JsonObject> response) {
                        if (response.success()) {
                            Cache.setValue(Cache.CACHE_KEY_ROOM_NOTICE_INTERVAL, response.data.get("room_notice_interval").getAsString());
                            Cache.setValue(Cache.CACHE_KEY_SYS_NOTICE_INTERVAL, response.data.get("sys_notice_interval").getAsString());
                            Cache.setValue(Cache.CACHE_KEY_SYS_WARNING, response.data.get("sys_warning").getAsString());
                            Cache.setValue(Cache.CACHE_KEY_DEFAULT_AVATAR, response.data.get("default_avatars").getAsString());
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
     * Needs a Context for Glide. It sends the cached emoji version, which is 0 on first run. Each
     * returned entry is saved with its image inlined as a Base64 string, so emoji can be drawn
     * later without the network.
     */
    public void emoji(Context context) {
        int version = Cache.getInt(Cache.CACHE_KEY_EMOJI_VERSION, 0);
        Api.call().emoji(version)
                .subscribe(new Observer<BaseResponse<JsonObject>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<JsonObject> response) {
                        if (response.success()) {
                            // The version is saved before the images load; an entry that fails
                            // below puts the sent one back, so it is requested again.
                            Cache.setValue(Cache.CACHE_KEY_EMOJI_VERSION, response.data.get("version").getAsInt());

                            // An empty list stores nothing but still keeps the new version.
                            JsonArray array = response.data.getAsJsonArray("list");
                            for (JsonElement element : array) {
                                try {
                                    // Each entry is handled inside its own try, so one bad image
                                    // skips only that entry and the rest of the list is still
                                    // stored.
                                    EmojiEntity entity = new Gson().fromJson(element, EmojiEntity.class);
                                    RequestBuilder<Bitmap> request = Glide.with(context).asBitmap().load(entity.url);
                                    // Load the image synchronously at its original size
                                    FutureTarget<Bitmap> target = request.submit(Integer.MIN_VALUE, Integer.MIN_VALUE);
                                    // get() blocks until Glide finishes or fails. Glide does not
                                    // allow this blocking call on the main thread, so the loop
                                    // relies on the callback running elsewhere.
                                    Bitmap bitmap = target.get();
                                    entity.bitmap = FileSystem.bitmapToBase64(bitmap);
                                    SQL.db().emojiDao().insert(entity);
                                } catch (Exception exception) {
                                    Cache.setValue(Cache.CACHE_KEY_EMOJI_VERSION, version);
                                }
                            }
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
     * Follows the emoji version pattern without images: it sends the cached garage version, stores
     * the returned one, then inserts each entry of "list" one at a time through the garage DAO.
     */
    public void garage() {
        Api.call().garage(Cache.getInt(Cache.CACHE_KEY_GARAGE_VERSION, 0))
                .subscribe(new Observer<BaseResponse<JsonObject>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<JsonObject> response) {
                        if (response.success()) {
                            Cache.setValue(Cache.CACHE_KEY_GARAGE_VERSION, response.data.get("version").getAsInt());
                            if (response.data.size() > 0) {
                                JsonArray array = response.data.getAsJsonArray("list");
                                for (JsonElement element : array) {
                                    GarageEntity entity = new Gson().fromJson(element, GarageEntity.class);
                                    SQL.db().garageDao().insert(entity);
                                }
                            }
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
     * The gift-animation flag defaults to false, so animations show until setBlockCartoon(true) is
     * called.
     */
    public boolean getBlockCartoon() {
        return Cache.getBoolean(Cache.CACHE_KEY_HIDE_GIFT_ANIMATION, false);
    }

    public void setBlockCartoon(boolean block) {
        Cache.setValue(Cache.CACHE_KEY_HIDE_GIFT_ANIMATION, block);
    }

    /**
     * Replaces the whole local gift table, truncate first and then insertAll, so gifts the server
     * no longer returns disappear locally.
     */
    public void gifts() {
        Api.call().gifts(Cache.uuid())
                .subscribe(new Observer<BaseResponse<List<GiftEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<List<GiftEntity>> response) {
                        if (response.success()) {
                            SQL.db().giftDao().truncate();
                            SQL.db().giftDao().insertAll(response.data);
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
     * Member levels follow the garage pattern with their own version key and DAO.
     */
    public void level() {
        Api.call().level(Cache.getInt(Cache.CACHE_KEY_MEMBER_LEVEL_VERSION, 0))
                .subscribe(new Observer<BaseResponse<JsonObject>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<JsonObject> response) {
                        if (response.success()) {
                            Cache.setValue(Cache.CACHE_KEY_MEMBER_LEVEL_VERSION, response.data.get("version").getAsInt());
                            if (response.data.size() > 0) {
                                JsonArray array = response.data.getAsJsonArray("list");
                                for (JsonElement element : array) {
                                    MemberLevelEntity entity = new Gson().fromJson(element, MemberLevelEntity.class);
                                    SQL.db().memberLevelDao().insert(entity);
                                }
                            }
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
     * Stores the batch of rooms as received; an empty list skips the insert call entirely.
     */
    public void room() {
        Api.call().roomBatch()
                .subscribe(new Observer<BaseResponse<List<RoomEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<List<RoomEntity>> response) {
                        if (response.success()) {
                            if (response.data.size() > 0) {
                                SQL.db().roomDao().insertAll(response.data);
                            }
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
     * Runs two blocking requests in sequence on the calling thread. The first sends the account of
     * the last stored user, or 0 when there is none. The second sends the accounts of the users
     * the DAO reports as expired. Each request sits in its own try, so a failure in the first
     * still lets the second run.
     */
    public void members() {
        try {
            UserEntity last = SQL.db().userDao().last();
            int account = last == null ? 0 : last.account;
            // blockingFirst waits for the first response and discards it; only the request itself
            // matters here.
            Api.call().memberRequest(Cache.uuid(), account)
                    .blockingFirst();
        } catch (Exception exception) {

        }

        try {
            List<UserEntity> users = SQL.db().userDao().expired(ToolsHelper.timestamp(1));
            List<String> accounts = new ArrayList<>();
            for (UserEntity user : users) {
                // Accounts are joined with commas, so accounts 12 and 345 are sent as "12,345".
                accounts.add(user.account + "");
            }

            Api.call().memberUpdate(new AppMeta()
                    .put("uuid", Cache.uuid())
                    .put("accounts", String.join(",", accounts))
                    .map())
                    .blockingFirst();
        } catch (Exception exception) {

        }
    }

    public LiveData<JsonObject> getWechatResult() {
        return mWechatResult;
    }

    public LiveData<JsonObject> getGifts() {
        return mGiftsLiveData;
    }

    public LiveData<BannerEntity> getBannerLiveData() {
        return mBannerLiveData;
    }
}
