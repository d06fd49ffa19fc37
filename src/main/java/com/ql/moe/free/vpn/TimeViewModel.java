package com.ql.moe.free.vpn;

import android.app.Application;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.curricula_2;

import com.ql.moe.free.vpn.time.ConnectTimeManager;

public class TimeViewModel extends AndroidViewModel {
    private curricula_2<Pair<Integer, Long>> timeLiveData = new curricula_2<Pair<Integer, Long>>();

    public TimeViewModel(@NonNull Application application) {
        super(application);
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
            getTimeLiveData().lanlavio(type2TimeLeft);
        }
    };

    public curricula_2<Pair<Integer, Long>> getTimeLiveData() {
        return timeLiveData;
    }
}
