// Stand-in for the VPN engine's view model (shadowsocks side): LiveData of the in-process engine (Core.ebony).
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

public class attest_2 extends ViewModel {
    /** State, profile name, message. */
    public final MutableLiveData<Triple<BaseService.State, String, String>> state = new MutableLiveData<>();
    /** Profile id, traffic of the session. */
    public final MutableLiveData<Pair<Long, TrafficStats>> traffic = new MutableLiveData<>();
    public final MutableLiveData<IShadowsocksService> service = new MutableLiveData<>();
    private final MutableLiveData<Boolean> showAd = new MutableLiveData<>();
    private final MutableLiveData<Long> trafficPersisted = new MutableLiveData<>();
    private final MutableLiveData<Boolean> serviceDisconnected = new MutableLiveData<>();
    private final MutableLiveData<Boolean> binderDied = new MutableLiveData<>();

    public attest_2() {
        Core.ebony.addModel(this);
    }

    @Override
    protected void onCleared() {
        Core.ebony.removeModel(this);
    }

    public LiveData<Triple<BaseService.State, String, String>> hypolimnion() {
        return state;
    }

    public LiveData<Boolean> lanlavio() {
        return showAd;
    }

    public LiveData<Pair<Long, TrafficStats>> corregidor() {
        return traffic;
    }

    public LiveData<Long> unimpugned() {
        return trafficPersisted;
    }

    public LiveData<IShadowsocksService> ecclesiae() {
        return service;
    }

    public LiveData<Boolean> subshell() {
        return serviceDisconnected;
    }

    public LiveData<Boolean> histogram() {
        return binderDied;
    }
}
