package com.kx.network.viewmodels;

import androidx.lifecycle.LiveData;

import com.kx.database.entities.RoomEntity;
import com.kx.network.api.Api;
import com.kx.network.api.BaseResponse;

import f.q.p;

import i.a.a.a.a.a;
import i.a.a.b.h_2;
import i.a.a.c.c;

import java.util.List;

public class SiteFragViewModel extends BaseViewModel {
    public p<List<RoomEntity>> mListResult = new p<>();

    /**
     * Emits only on success; errors leave the last list shown and post nothing.
     */
    public void request() {
        Api.call().sites()
                .b(i.a.a.i.a.a_4)
                .a(a.b())
                .a(new h_2<BaseResponse<List<RoomEntity>>>() {
                    @Override
                    public void onSubscribe(c d) {

                    }

                    @Override
                    public void onNext(BaseResponse<List<RoomEntity>> response) {
                        if (response.success()) {
                            mListResult.b(response.data);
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

    public LiveData<List<RoomEntity>> getResult() {
        return mListResult;
    }
}
