// Stand-in for the VPN engine's view model (shadowsocks side): LiveData of the in-process engine (Core.engine).
package com.github.shadowsocks.mvvm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.github.shadowsocks.Core;
import com.github.shadowsocks.aidl.IShadowsocksService;
import com.github.shadowsocks.aidl.TrafficStats;
import com.github.shadowsocks.bg.BaseService;

import kotlin.Pair;
import kotlin.Triple;

public class MainViewModel extends ViewModel {
    /** State, profile name, message. */
    public final MutableLiveData<Triple<BaseService.State, String, String>> state = new MutableLiveData<>();
    /** Profile id, traffic of the session. */
    public final MutableLiveData<Pair<Long, TrafficStats>> traffic = new MutableLiveData<>();
    public final MutableLiveData<IShadowsocksService> service = new MutableLiveData<>();
    private final MutableLiveData<Boolean> showAd = new MutableLiveData<>();
    private final MutableLiveData<Long> trafficPersisted = new MutableLiveData<>();
    private final MutableLiveData<Boolean> serviceDisconnected = new MutableLiveData<>();
    private final MutableLiveData<Boolean> binderDied = new MutableLiveData<>();

    public MainViewModel() {
        Core.engine.addModel(this);
    }

    @Override
    protected void onCleared() {
        Core.engine.removeModel(this);
    }

    public LiveData<Triple<BaseService.State, String, String>> getState() {
        return state;
    }

    public LiveData<Boolean> getShowAd() {
        return showAd;
    }

    public LiveData<Pair<Long, TrafficStats>> getTraffic() {
        return traffic;
    }

    public LiveData<Long> getTrafficPersisted() {
        return trafficPersisted;
    }

    public LiveData<IShadowsocksService> getService() {
        return service;
    }

    public LiveData<Boolean> getServiceDisconnected() {
        return serviceDisconnected;
    }

    public LiveData<Boolean> getBinderDied() {
        return binderDied;
    }
}
