/*
 * Holds a single Bundle LiveData that one caller sets and others observe through getAction().
 */
package com.kx.network.viewmodels;

import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class ActionViewModel extends ViewModel {

    public MutableLiveData<Bundle> mAction = new MutableLiveData<>();

    public LiveData<Bundle> getAction() {
        return mAction;
    }

    /**
     * setValue must be called on the main thread.
     */
    public void setAction(Bundle bundle) {
        mAction.setValue(bundle);
    }

}
