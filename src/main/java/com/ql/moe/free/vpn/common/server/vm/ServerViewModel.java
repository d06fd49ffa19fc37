/*
 * Exposes ServerManager's notifications to the UI as LiveData. It registers two listeners with the
 * manager when created and removes them in onCleared, so the manager no longer holds the ViewModel
 * once it is cleared. Raw responses are posted to responseLiveData, and server lists are set on
 * serverLiveData.
 */
package com.ql.moe.free.vpn.common.server.vm;

import data.ServerListData;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.ql.moe.free.vpn.common.server.bean.ServerResponse;
import com.ql.moe.free.vpn.common.server.vm.ServerManager.ResponseListener;
import com.bribeza.networklibrary.common.util.ResultCallback;

public class ServerViewModel extends AndroidViewModel {
    private ResponseListener responseListener = new ResponseListener() {
        @Override
        public void onResponse(ServerResponse response) {
            // postValue may be called from any thread; observers receive the value on the main
            // thread.
            responseLiveData.postValue(response);
        }
    };

    private ResultCallback<ServerListData> serverListListener = new ResultCallback<ServerListData>() {
        @Override
        public void onResult(ServerListData... serverLists) {
            // setValue has to run on the main thread, so notifyServerList must be called there;
            // only the first varargs element is used.
            getServerLiveData().setValue(serverLists[0]);
        }
    };

    public ServerViewModel(@NonNull Application application) {
        super(application);
        ServerManager.getInstance().addResponseListener(responseListener);
        ServerManager.getInstance().addServerListListener(serverListListener);
    }

    /**
     * Field initializers run before the constructor body, so both LiveData objects exist by the
     * time the listeners are registered.
     */
    private MutableLiveData<ServerListData> serverLiveData = new MutableLiveData<>();
    private MutableLiveData<ServerResponse> responseLiveData = new MutableLiveData<>();

    public MutableLiveData<ServerListData> getServerLiveData() {
        return serverLiveData;
    }

    public MutableLiveData<ServerResponse> getResponseLiveData() {
        return responseLiveData;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        ServerManager.getInstance().removeResponseListener(responseListener);
        ServerManager.getInstance().removeServerListListener(serverListListener);
    }
}
