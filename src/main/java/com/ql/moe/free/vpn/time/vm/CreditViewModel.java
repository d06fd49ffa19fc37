package com.ql.moe.free.vpn.time.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.bribeza.networklibrary.http.librequest.task.RequestResult;

import credit.CreditResponse;

/**
 * The time row's view model: the video reward of CreditTimeViewModel, and the free-time credit
 * results.
 */
public class CreditViewModel extends CreditTimeViewModel {

    public CreditViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<RequestResult<CreditResponse>> getRewardResult() {
        return getVideoResultLiveData();
    }
}
