/*
 * Keeps a site room's client state in step with the server. join() asks the server to admit this
 * device and, only on success, calls summary() for the same serial; leave() sends a departure
 * whose outcome is not observed. socket() sorts incoming room events by msgType into LiveData
 * streams for news, intro, chat lines, seat status and the member list. The member list
 * mUserEntities is shared with members(), which re-sorts it in place on every join and republishes
 * that same list object. LiveData.setValue must run on the Android main thread.
 */
package com.kx.network.viewmodels;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import com.google.gson.JsonObject;
import com.kx.common.AppMeta;
import com.kx.common.cache.Cache;
import com.kx.common.tool.ToastHelper;
import com.kx.common.view.Html;
import com.kx.common.view.UserIcon;
import com.kx.database.entities.UserEntity;
import com.kx.network.api.Api;
import com.kx.network.api.BaseResponse;
import com.kx.network.socket.MessageCode;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SiteRoomViewModel extends RoomViewModel {
    public MutableLiveData<String> mIntroLiveData = new MutableLiveData<>();
    public MutableLiveData<String> mNewsLiveData = new MutableLiveData<>();

    /**
     * The request runs on the io scheduler and the result is observed on the main thread, so the
     * toast and summary() both run there; network errors reach the empty onError and are dropped.
     */
    public void join(int serial) {
        Api.call().joinSiteRoom(new AppMeta()
                .put("uuid", Cache.uuid())
                .put("serial", serial)
                .put("uuid", Cache.uuid())
                .put("platform", "android")
                .put("client", Cache.client())
                .put("passwd", "")
                .map()
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse<JsonObject>>() {
            @Override
            public void onSubscribe(Disposable d) {}

            @Override
            public void onNext(BaseResponse<JsonObject> response) {
                // A rejected join shows the server's msg and stops, so summary() is reached only
                // after the server accepts the join.
                if (!response.success()) {
                    ToastHelper.Short(response.msg);
                    return;
                }
                summary(serial);
            }

            @Override
            public void onError(Throwable e) {}

            @Override
            public void onComplete() {}
        });
    }

    /**
     * Sends only serial and uuid. No scheduler is set here and every callback is empty, so neither
     * success nor failure has any effect on this view model.
     */
    public void leave(int serial) {
        Api.call().leaveSiteRoom(new AppMeta()
                .put("serial", serial)
                .put("uuid", Cache.uuid())
                .map()
        ).subscribe(new Observer<BaseResponse<JsonObject>>() {
            @Override
            public void onSubscribe(Disposable d) {}

            @Override
            public void onNext(BaseResponse<JsonObject> response) {}

            @Override
            public void onError(Throwable e) {}

            @Override
            public void onComplete() {}
        });
    }

    public LiveData<String> getIntro() {
        return mIntroLiveData;
    }

    public LiveData<JsonObject> getMessage() {
        return mMessageLiveData;
    }

    public LiveData<String> getNews() {
        return mNewsLiveData;
    }

    public List<UserEntity> getUserEntities() {
        return mUserEntities;
    }

    public LiveData<List<UserEntity>> getUserEntitiesLiveData() {
        return mUserEntitiesLiveData;
    }

    @Override
    public void socket(JsonObject json) {
        // Message types not listed below fall through the switch and are ignored.
        switch (json.get("msgType").getAsInt()) {
            case MessageCode.MsgType_Room_Join:
                // Events about the signed-in account are skipped, so the local user is not
                // inserted into the list by its own join echo.
                if (Cache.account() != json.get("account").getAsInt()) {
                    UserEntity entity = findUserEntity(json.get("account").getAsInt());
                    // Inserts the newcomer and re-sorts the whole list; see members().
                    members(1, entity);
                    String message = new UserIcon().create(entity.account).gender().level().plain().wrap();
                    mNewsLiveData.setValue(message + "");
                    // The intro stream fires only for ROLE_MEMBER entries; news fires for every
                    // other joiner too.
                    if (entity.role == UserEntity.ROLE_MEMBER) {
                        mIntroLiveData.setValue(message + "");
                    }
                }
                break;
            case MessageCode.MsgType_Room_Leave:
                // Only the first entry with a matching account is removed. The loop breaks right
                // after removal, because changing a list while a for-each iterator is still
                // walking it would throw ConcurrentModificationException.
                for (UserEntity entity: mUserEntities) {
                    if (entity.account == json.get("account").getAsInt()) {
                        members(0, entity);
                        break;
                    }
                }
                // The nickname comes from findUserEntity, not from the list, so news is posted
                // whether or not the user was listed.
                mNewsLiveData.setValue(findUserEntity(json.get("account").getAsInt()).nickname + "");
                break;
            case MessageCode.MsgType_Room_Message:
                _message(json);
                break;
            // Seat and device status share one stream and pass the raw JSON on unchanged.
            case MessageCode.MsgType_Room_Seats_Status:
            case MessageCode.MsgType_Room_Device_Status:
                mSeatsLiveData.setValue(json);
                break;
            case MessageCode.MsgType_Room_Notice:
                switch (json.get("subType").getAsInt()) {
                    // Notice subType 4 copies the message's role into the matching member's admin
                    // field, then republishes the list so observers redraw it.
                    case 4:
                        for (int i = 0; i < mUserEntities.size(); i++) {
                            if (mUserEntities.get(i).account == json.get("account").getAsInt()) {
                                mUserEntities.get(i).admin = json.get("role").getAsInt();
                                break;
                            }
                        }
                        mUserEntitiesLiveData.setValue(mUserEntities);
                        mNewsLiveData.setValue("");
                        break;
                    // Notice subType 2 becomes an HTML chat line: an icon drawable followed by the
                    // sender's nickname and the content.
                    case 2:
                        UserEntity entity = findUserEntity(json.get("account").getAsInt());
                        mMessageLiveData.setValue(new AppMeta()
                                .put("content", new Html().drawable("icon_temporary").span(entity.nickname + "" + json.get("content").getAsString()).wrap())
                                .toJson());
                        break;
                }
                break;
        }
    }

    /**
     * Only subType 1 with intent 0 becomes a chat line; every other combination is dropped
     * silently.
     */
    private void _message(JsonObject json) {
        if (json.get("subType").getAsInt() == 1 && json.get("intent").getAsInt() == 0) {
            int from = json.get("from").getAsJsonObject().get("account").getAsInt();
            int to = json.get("").getAsJsonObject().get("account").getAsInt();
            AppMeta meta = new AppMeta().put("from", from).put("clickable", true);
            // The user's text is HTML-escaped before it is joined with icon markup, so any tags it
            // contains show as literal text.
            String content = TextUtils.htmlEncode(json.get("content").getAsString());
            // A positive recipient account marks a directed message, and the recipient's icon is
            // placed between the sender's and the text.
            if (to > 0) {
                meta.put("", to).put("content", new UserIcon().create(from).gender().level().href().wrap() + "" + new UserIcon().create(to).href().wrap() + "" + content);
            } else {
                meta.put("", to).put("content", new UserIcon().create(from).gender().level().href().wrap() + "" + content);
            }
            mMessageLiveData.setValue(meta.toJson());
        }
    }

    /**
     * type 1 adds the entity and rebuilds the order: ROLE_MEMBER users by level from high to low,
     * then ROLE_ANCHOR users by level from high to low, then robots in their current order.
     * Non-robot entries with any other role are dropped. Example: members at levels 3 and 7, an
     * anchor at level 5 and a robot give [member 7, member 3, anchor 5, robot]. Any other type
     * removes the entity using equals.
     */
    private void members(int type, UserEntity entity) {
        if (type == 1) {
            mUserEntities.add(entity);
            List<UserEntity> role5s = new ArrayList<>();
            List<UserEntity> role4s = new ArrayList<>();
            List<UserEntity> robots = new ArrayList<>();
            for (UserEntity member: mUserEntities) {
                if (member.robot) {
                    robots.add(member);
                    continue;
                }
                if (member.role == UserEntity.ROLE_ANCHOR) {
                    role4s.add(member);
                } else if (member.role == UserEntity.ROLE_MEMBER) {
                    role5s.add(member);
                }
            }
            // reversed() flips the ascending level comparator so the highest level comes first.
            Collections.sort(role5s, Comparator.comparingInt(UserEntity::getLevel).reversed());
            Collections.sort(role4s, Comparator.comparingInt(UserEntity::getLevel).reversed());
            // The shared list is cleared and refilled in place, not replaced, so callers holding
            // the list from getUserEntities() see the new order.
            mUserEntities.clear();
            mUserEntities.addAll(role5s);
            mUserEntities.addAll(role4s);
            mUserEntities.addAll(robots);
        } else {
            mUserEntities.remove(entity);
        }
        mUserEntitiesLiveData.setValue(mUserEntities);
    }
}
