/*
 * Handles app-wide system socket events and turns them into LiveData or stored data: a
 * forced-close modal, the connection handshake, gift trades, marquee banners, member records and
 * lucky prizes. The handshake caches the socket's client id and, for a logged-in account, blocks
 * on a reconnect request. Gift, marquee and prize events are resolved through findUserEntity,
 * findGiftEntity and findMemberLevelEntity into Bundles or HTML strings for the UI. Member
 * resource events write straight to the Room database, one insert per record.
 */
package com.kx.network.viewmodels;

import android.os.Bundle;

import androidx.lifecycle.LiveData;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.kx.common.AppMeta;
import com.kx.common.cache.Cache;
import com.kx.common.tool.ToastHelper;
import com.kx.common.view.Html;
import com.kx.database.SQL;
import com.kx.database.entities.GiftEntity;
import com.kx.database.entities.UserEntity;
import com.kx.network.api.Api;
import com.kx.network.socket.MessageCode;

import androidx.lifecycle.MutableLiveData;

public class SystemViewModel extends BaseViewModel {
    public MutableLiveData<Integer> mCoinLiveData = new MutableLiveData<>();
    public MutableLiveData<Bundle> mTradeGiftLiveData = new MutableLiveData<>();
    public MutableLiveData<Integer> mLuckPrizeLiveData = new MutableLiveData<>();
    public MutableLiveData<String> mMarqueeLiveData = new MutableLiveData<>();
    public MutableLiveData<Bundle> mModalLiveData = new MutableLiveData<>();

    public LiveData<Integer> getCoins() {
        return mCoinLiveData;
    }

    public LiveData<Integer> getLuckPrize() {
        return mLuckPrizeLiveData;
    }

    public LiveData<String> getMarquee() {
        return mMarqueeLiveData;
    }

    public LiveData<Bundle> getModal() {
        return mModalLiveData;
    }

    public LiveData<Bundle> getTradeGiftLiveData() {
        return mTradeGiftLiveData;
    }

    @Override
    public void socket(JsonObject jsonObject) {
        switch (jsonObject.get("msgType").getAsInt()) {
            case MessageCode.MsgType_Sys_Close:
                // Only a close with the forced online-status subType opens a modal; any other
                // close subType is ignored here.
                if (jsonObject.get("subType").getAsInt() == MessageCode.MsgType_Online_Status_Force) {
                    mModalLiveData.setValue(new AppMeta().put("action", "force").bundle());
                }
                break;
            case MessageCode.MsgType_Sys_Connected:
                // The new client id is cached before any reconnect request is built below.
                Cache.setValue(Cache.CACHE_KEY_SOCKET_CLIENT, jsonObject.get("client").getAsString());
                if (Cache.getBoolean(Cache.CACHE_KEY_ACCOUNT_IS_LOGIN, false)) {
                    // blockingFirst() holds the calling thread until the first response arrives. A
                    // failure only shows a toast, and the handler still reaches break.
                    try {
                        Api.call().reconnect(new AppMeta()
                                .put("uuid", Cache.uuid())
                                .put("client", Cache.client())
                                .put("platform", "android").map()).blockingFirst();
                    } catch (Exception e) {
                        ToastHelper.Short("");
                    }
                }
                break;
            case MessageCode.MsgType_Sys_Trade_Gift:
                // Only trade subType 1 is handled. The Bundle carries the sender's and the gift's
                // fields plus count and anonymous.
                if (jsonObject.get("subType").getAsInt() == 1) {
                    UserEntity from = findUserEntity(jsonObject.get("from").getAsJsonObject().get("account").getAsInt());
                    GiftEntity gift = findGiftEntity(jsonObject.get("gift").getAsInt());
                    Bundle bundle = new Bundle();
                    bundle.putInt("account", from.account);
                    bundle.putString("nickname", from.nickname);
                    bundle.putString("avatar", from.avatar);
                    bundle.putInt("gift", gift.id);
                    bundle.putString("name", gift.name);
                    bundle.putString("icon", gift.icon);
                    bundle.putInt("count", jsonObject.get("count").getAsInt());
                    bundle.putInt("anonymous", jsonObject.get("anonymous").getAsInt());
                    // "effect" is left out when the user hides gift animations, so receivers must
                    // handle a Bundle without that key.
                    if (!Cache.getBoolean(Cache.CACHE_KEY_HIDE_GIFT_ANIMATION, false)) {
                        bundle.putString("effect", gift.effect);
                    }
                    mTradeGiftLiveData.setValue(bundle);
                }
                break;
            case MessageCode.MsgType_Sys_Marquee:
                _marquee(jsonObject);
                break;
            case MessageCode.MsgType_Sys_Resource:
                if (jsonObject.get("subType").getAsInt() == MessageCode.MsgType_Sys_Res_Member) {
                    // Each element of "data" is parsed into a UserEntity with Gson and inserted on
                    // its own, on the thread that delivered the message.
                    for (JsonElement element: jsonObject.getAsJsonArray("data")) {
                        SQL.db().userDao().insert(new Gson().fromJson(element, UserEntity.class));
                    }
                }
                break;
            case MessageCode.MsgType_Sys_Prize:
                if (jsonObject.get("subType").getAsInt() == MessageCode.MsgType_Prize_Lucky) {
                    // A lucky prize is shown only when it belongs to the signed-in account; prizes
                    // for others are dropped.
                    if (jsonObject.get("account").getAsInt() == Cache.account()) {
                        mLuckPrizeLiveData.setValue(jsonObject.get("total").getAsInt());
                    }
                }
                break;
        }
    }

    /**
     * Builds one HTML marquee line: the sender block (or a placeholder when anonymous is nonzero),
     * then the recipient block, then count, gift name and gift icon. Gender 0 maps to the female
     * icon and any other value to the male icon. Level icons come from findMemberLevelEntity(role,
     * level). Only the MsgType_Marquee_Marquee subType produces output.
     */
    private void _marquee(JsonObject json) {
        if (json.get("subType").getAsInt() == MessageCode.MsgType_Marquee_Marquee) {
            UserEntity from = findUserEntity(json.get("from").getAsJsonObject().get("account").getAsInt());
            UserEntity to = findUserEntity(json.get("").getAsJsonObject().get("account").getAsInt());
            GiftEntity gift = findGiftEntity(json.get("gift").getAsInt());
            Html html = new Html();
            if (json.get("anonymous").getAsInt() == 0) {
                // from's info
                html.drawable(from.gender == 0 ?  "ic_female" : "ic_male").image(findMemberLevelEntity(from.role, from.level).icon).span(from.nickname).span("" + from.account + ")", "");
            } else {
                // from's info
                html.span("");
            }
            // to's info
            html.span("").drawable(to.gender == 0 ?  "ic_female" : "ic_male").image(findMemberLevelEntity(to.role, to.level).icon).span(to.nickname).span("" + to.account + ")", "");
            // The count is read as a string, so numeric JSON values pass through without being
            // reformatted.
            html.span(json.get("count").getAsString(), "").span("" + gift.name + "'").image(gift.icon);
            mMarqueeLiveData.setValue(html.wrap());
        }
    }
}
