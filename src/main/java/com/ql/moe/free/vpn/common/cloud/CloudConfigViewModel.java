/*
 * Turns cloud config deliveries into a LiveData signal. The view model registers with
 * CloudConfigManager when created, sets updateLiveData to true on every delivered config, and
 * unregisters when cleared.
 */
package com.ql.moe.free.vpn.common.cloud;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.ql.moe.free.vpn.common.bean.CloudConfigResponse;
import com.bribeza.networklibrary.common.util.ResultCallback;

public class CloudConfigViewModel extends AndroidViewModel {
    private ResultCallback<CloudConfigResponse> configListener = new ResultCallback<CloudConfigResponse>() {
        @Override
        public void onResult(CloudConfigResponse... types) {
            getUpdateLiveData().setValue(true);
        }
    };

    public CloudConfigViewModel(Application application) {
        super(application);
        // All fields are initialised before this runs, so the immediate callback from addListener
        // already sets updateLiveData to true.
        CloudConfigManager.getInstance().addListener(configListener);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        CloudConfigManager.getInstance().removeListener(configListener);
    }

    private MutableLiveData<Boolean> updateLiveData = new MutableLiveData<>();

    public MutableLiveData<Boolean> getUpdateLiveData() {
        return updateLiveData;
    }

}
