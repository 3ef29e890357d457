/*
 * Base class of the ViewModels holding LiveData for the current user, room and member level, and
 * looking up users, gifts, rooms and levels in the local database through SQL.db(). A user missing
 * locally is fetched from the profile endpoint and inserted, so later lookups stay local. socket
 * is a hook that does nothing here and that subclasses override to react to pushed JSON messages.
 */
package com.kx.network.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.kx.common.AppMeta;
import com.kx.common.cache.Cache;
import com.kx.database.SQL;
import com.kx.database.entities.GiftEntity;
import com.kx.database.entities.MemberLevelEntity;
import com.kx.database.entities.RoomEntity;
import com.kx.database.entities.UserEntity;
import com.kx.network.api.Api;
import com.kx.network.api.BaseResponse;

public class BaseViewModel extends ViewModel {
    public MutableLiveData<UserEntity> mUserEntityLiveData = new MutableLiveData<>();
    public MutableLiveData<RoomEntity> mRoomEntityLiveData = new MutableLiveData<>();
    public MutableLiveData<MemberLevelEntity> mMemberLevelLiveData = new MutableLiveData<>();

    /**
     * Unlike the other getters this returns the mutable type, so callers can set the user
     * directly.
     */
    public MutableLiveData<UserEntity> getUserEntity() {
        return mUserEntityLiveData;
    }

    public LiveData<RoomEntity> getRoomEntity() {
        return mRoomEntityLiveData;
    }

    public LiveData<MemberLevelEntity> getMemberLevelEntity() {
        return mMemberLevelLiveData;
    }

    /**
     * Posts only when findUserEntity returns non-null, which is the case for every account above
     * zero.
     */
    public void observerUserEntity(int account) {
        UserEntity entity = findUserEntity(account);
        if (entity != null) {
            mUserEntityLiveData.setValue(entity);
        }
    }

    public GiftEntity findGiftEntity(int gid) {
        return SQL.db().giftDao().find(gid);
    }

    /**
     * Returns null only when account is 0 or less. Example: account 1024 with no local row and a
     * failing or empty profile call yields an entity with account 1024, alias "1024", the fixed
     * nickname and ROLE_MEMBER, which is not inserted, so the next lookup tries the network again.
     */
    public UserEntity findUserEntity(int account) {
        if (account > 0) {
            try {
                UserEntity entity = SQL.db().userDao().find(account);
                if (entity == null) {
                    // blockingFirst holds the calling thread until the brief profile arrives.
                    BaseResponse<JsonObject> response = Api.call().profile(new AppMeta().put("scene", "brief").put("uuid", Cache.uuid()).put("account", account).map()).blockingFirst();
                    if (response.data == null) {
                        // Null data is routed into the catch below and gives the same result as a
                        // network error.
                        throw new Exception("");
                    }
                    entity = new Gson().fromJson(response.data, UserEntity.class);
                    SQL.db().userDao().insert(entity);
                }
                return entity;
            } catch (Exception e) {
                UserEntity entity = new UserEntity();
                entity.account = account;
                entity.alias = account + "";
                entity.nickname = "会员";
                entity.role = UserEntity.ROLE_MEMBER;
                return entity;
            }
        }
        return null;
    }

    public RoomEntity findRoomEntity(int room) {
        return SQL.db().roomDao().find(room);
    }

    public MemberLevelEntity findMemberLevelEntity(int role, int level) {
        return SQL.db().memberLevelDao().find(role, level);
    }

    public void socket(JsonObject data) {

    }
}
