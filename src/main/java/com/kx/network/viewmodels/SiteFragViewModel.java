/*
 * Fetches the room list for the sites screen on each request call and publishes it on the main
 * thread for the screen to observe.
 */
package com.kx.network.viewmodels;

import androidx.lifecycle.LiveData;

import com.kx.database.entities.RoomEntity;
import com.kx.network.api.Api;
import com.kx.network.api.BaseResponse;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public class SiteFragViewModel extends BaseViewModel {
    public MutableLiveData<List<RoomEntity>> mListResult = new MutableLiveData<>();

    /**
     * Runs on the IO scheduler and sets mListResult on the main thread, as setValue requires. A
     * failed response or a transport error leaves the last list in place.
     */
    public void request() {
        Api.call().sites()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<List<RoomEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<List<RoomEntity>> response) {
                        if (response.success()) {
                            mListResult.setValue(response.data);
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
     * An observer registered here receives the current list immediately if one has already been
     * loaded.
     */
    public LiveData<List<RoomEntity>> getResult() {
        return mListResult;
    }
}
