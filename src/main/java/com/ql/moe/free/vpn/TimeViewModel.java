/*
 * Turns ConnectTimeManager state changes into LiveData for the UI. The listener is registered when
 * the model is built and removed in onCleared. It uses postValue, so it works on any thread, and
 * values posted in quick succession may reach observers only as the latest one.
 */
package com.ql.moe.free.vpn;

import android.app.Application;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.ql.moe.free.vpn.time.ConnectTimeManager;

public class TimeViewModel extends AndroidViewModel {
    private MutableLiveData<Pair<Integer, Long>> timeLiveData = new MutableLiveData<Pair<Integer, Long>>();

    public TimeViewModel(@NonNull Application application) {
        super(application);
        // Field initializers run before the constructor body, so tickListener is already set here
        // even though it is declared further down.
        ConnectTimeManager.getInstance().addListener(tickListener);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        ConnectTimeManager.getInstance().removeListener(tickListener);
    }

    private ConnectTimeManager.StateListener tickListener = new ConnectTimeManager.StateListener() {
        @Override
        public void onStateChanged(Pair<Integer, Long> type2TimeLeft) {
            getTimeLiveData().postValue(type2TimeLeft);
        }
    };

    public MutableLiveData<Pair<Integer, Long>> getTimeLiveData() {
        return timeLiveData;
    }
}
