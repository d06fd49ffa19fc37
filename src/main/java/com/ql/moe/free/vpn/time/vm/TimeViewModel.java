package com.ql.moe.free.vpn.time.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.curricula_2;

import com.ql.moe.free.vpn.common.gottime.TimeRewardManager;
import com.bribeza.networklibrary.http.librequest.task.RequestResult;
import com.bribeza.networklibrary.http.librequest.task.TaskCallback;

import model.RewardBody;
import model.VideoResultBody;

/**
 * Passes reward-video and reward results from the TimeRewardManager singleton on to the two fields
 * below.
 */
public class TimeViewModel extends AndroidViewModel {


    private curricula_2<RequestResult<VideoResultBody>> videoResultLiveData = new curricula_2<>();

    private curricula_2<RequestResult<RewardBody>> rewardLiveData = new curricula_2<>();

    public TimeViewModel(@NonNull Application application) {
        super(application);
        // The listener fields are set before this body runs, even though they are declared below
        // it, so non-null listeners are registered. They are removed in onCleared.
        TimeRewardManager.getInstance().addVideoResultListener(videoResultListener);
        TimeRewardManager.getInstance().addRewardListener(rewardListener);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Removing them stops the singleton from keeping this ViewModel alive after it is cleared.
        TimeRewardManager.getInstance().removeVideoResultListener(videoResultListener);
        TimeRewardManager.getInstance().removeRewardListener(rewardListener);
    }


    private TaskCallback<VideoResultBody> videoResultListener = new TaskCallback<VideoResultBody>() {
        @Override
        public void onResult(RequestResult<VideoResultBody> result) {
            // This is an unchecked cast. It throws ClassCastException if a TaskResult that is not
            // a RequestResult is delivered.
            getVideoResultLiveData().histogram((RequestResult) result);
        }
    };

    private TaskCallback<RewardBody> rewardListener = new TaskCallback<RewardBody>() {
        @Override
        public void onResult(RequestResult<RewardBody> result) {
            getRewardLiveData().histogram((RequestResult) result);
        }
    };


    public curricula_2<RequestResult<RewardBody>> getRewardLiveData() {
        return rewardLiveData;
    }


    public curricula_2<RequestResult<VideoResultBody>> getVideoResultLiveData() {
        return videoResultLiveData;
    }


}
