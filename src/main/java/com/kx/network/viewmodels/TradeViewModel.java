/*
 * Holds the gift picker's state: the gift currently selected and the user who will receive it. The
 * UI writes both through the setters and observes them through read-only LiveData views.
 */
package com.kx.network.viewmodels;

import androidx.lifecycle.LiveData;

import com.kx.database.entities.GiftEntity;
import com.kx.database.entities.UserEntity;

import androidx.lifecycle.MutableLiveData;

public class TradeViewModel extends BaseViewModel {
    public MutableLiveData<GiftEntity> mSelectedGiftLiveData = new MutableLiveData<>();
    public MutableLiveData<UserEntity> mTargetLiveData = new MutableLiveData<>();
    public MutableLiveData<Integer> mAssetsLiveData;

    public LiveData<GiftEntity> getGiftSelectedLiveData() {
        return mSelectedGiftLiveData;
    }

    public LiveData<UserEntity> getTargetLiveData() {
        return mTargetLiveData;
    }

    public void setSelectedGift(GiftEntity entity) {
        mSelectedGiftLiveData.setValue(entity);
    }

    /**
     * Accounts of zero or below are ignored and the previous target stays; positive ones are
     * resolved with findUserEntity.
     */
    public void setTarget(int account) {
        if (account > 0) {
            mTargetLiveData.setValue(findUserEntity(account));
        }
    }
}
