package com.kx.network.viewmodels;

import androidx.lifecycle.LiveData;

import com.kx.database.entities.GiftEntity;
import com.kx.database.entities.UserEntity;

import f.q.p;

public class TradeViewModel extends BaseViewModel {
    public p<GiftEntity> mSelectedGiftLiveData = new p<>();
    public p<UserEntity> mTargetLiveData = new p<>();
    public p<Integer> mAssetsLiveData;

    public LiveData<GiftEntity> getGiftSelectedLiveData() {
        return mSelectedGiftLiveData;
    }

    public LiveData<UserEntity> getTargetLiveData() {
        return mTargetLiveData;
    }

    public void setSelectedGift(GiftEntity entity) {
        mSelectedGiftLiveData.b(entity);
    }

    public void setTarget(int account) {
        if (account > 0) {
            mTargetLiveData.b(findUserEntity(account));
        }
    }
}
