/*
 * Relays reward-video credit results and reward status results from the CreditTimeManager
 * singleton into two LiveData fields that views observe. The constructor registers both callbacks
 * and onCleared unregisters them, so the singleton holds no reference to a cleared view model.
 * Each callback uses setValue, which LiveData allows only on the main thread, so the manager must
 * deliver results there.
 */
package com.ql.moe.free.vpn.time.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.ql.moe.free.vpn.common.gottime.CreditTimeManager;
import com.bribeza.networklibrary.http.librequest.task.RequestResult;
import com.bribeza.networklibrary.http.librequest.task.TaskCallback;

import credit.CreditResponse;
import credit.RewardResponse;

/**
 * Passes reward-video and reward results from the CreditTimeManager singleton on to the two fields
 * below.
 */
public class CreditTimeViewModel extends AndroidViewModel {


    private MutableLiveData<RequestResult<CreditResponse>> videoResultLiveData = new MutableLiveData<>();

    private MutableLiveData<RequestResult<RewardResponse>> rewardLiveData = new MutableLiveData<>();

    public CreditTimeViewModel(@NonNull Application application) {
        super(application);
        // The callback fields are declared below the constructor, but Java runs field initializers
        // after super() and before the rest of the constructor body, so both are already non-null
        // when registered here.
        CreditTimeManager.getInstance().addCreditListener(videoResultListener);
        CreditTimeManager.getInstance().addStatusListener(rewardListener);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        CreditTimeManager.getInstance().removeCreditListener(videoResultListener);
        CreditTimeManager.getInstance().removeStatusListener(rewardListener);
    }


    private TaskCallback<CreditResponse> videoResultListener = new TaskCallback<CreditResponse>() {
        @Override
        public void onResult(RequestResult<CreditResponse> result) {
            // A later result replaces the earlier one, and observers that attach later still
            // receive the latest value.
            getVideoResultLiveData().setValue(result);
        }
    };

    private TaskCallback<RewardResponse> rewardListener = new TaskCallback<RewardResponse>() {
        @Override
        public void onResult(RequestResult<RewardResponse> result) {
            getRewardLiveData().setValue(result);
        }
    };


    public MutableLiveData<RequestResult<RewardResponse>> getRewardLiveData() {
        return rewardLiveData;
    }


    public MutableLiveData<RequestResult<CreditResponse>> getVideoResultLiveData() {
        return videoResultLiveData;
    }


}
