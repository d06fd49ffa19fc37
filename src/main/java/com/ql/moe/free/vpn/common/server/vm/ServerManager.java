/*
 * Process-wide hub that passes server results on to registered listeners. notifyResponse delivers
 * a raw ServerResponse and notifyServerList delivers a server list, each to every listener
 * registered at that moment. The holder class creates the single instance on the first getInstance
 * call. Both lists are copy-on-write, so a listener may add or remove listeners during a
 * notification without disturbing the running loop.
 */
package com.ql.moe.free.vpn.common.server.vm;

import data.ServerListData;

import com.ql.moe.free.vpn.common.server.bean.ServerResponse;
import com.bribeza.networklibrary.common.util.ResultCallback;
import com.bribeza.networklibrary.http.librequest.task.RequestResult;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ServerManager {
    private ServerManager() {
        responseListeners = new CopyOnWriteArrayList<>();
        serverListListeners = new CopyOnWriteArrayList<>();
    }

    private static class Holder {
        private static final ServerManager INSTANCE = new ServerManager();
    }

    public static ServerManager getInstance() {
        return ServerManager.Holder.INSTANCE;
    }

    private List<ResultCallback<ServerListData>> serverListListeners;
    private List<ResponseListener> responseListeners;

    public void addServerListListener(ResultCallback<ServerListData> listener) {
        if (serverListListeners.contains(listener)) {
            return;
        }
        serverListListeners.add(listener);
    }

    public void removeServerListListener(ResultCallback<ServerListData> listener) {
        serverListListeners.remove(listener);
    }

    public void notifyServerList(RequestResult<ServerListData> response) {
        for (ResultCallback<ServerListData> l : serverListListeners) {
            // Only the result's data is passed, as the single varargs element that listeners read
            // at index 0.
            l.onResult(response.getData());
        }
    }

    public void removeResponseListener(ResponseListener listener) {
        responseListeners.remove(listener);
    }

    public void notifyResponse(ServerResponse response) {
        for (ResponseListener l : responseListeners) {
            l.onResponse(response);
        }
    }

    public void addResponseListener(ResponseListener listener) {
        // No duplicate check here, unlike addServerListListener: a listener added twice is called
        // twice, and each remove takes out one copy.
        responseListeners.add(listener);
    }

    public interface ResponseListener {
        void onResponse(ServerResponse response);
    }
}
