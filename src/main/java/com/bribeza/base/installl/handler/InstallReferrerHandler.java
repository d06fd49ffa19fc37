/*
 * Fetches the install referrer once on a background thread and hands the ReferrerDetails to a
 * listener on the main thread, or null if the lookup throws RemoteException. The executor is shut
 * down right after the single task is queued, so each instance serves one fetchReferrer call. A
 * second call is rejected by the executor with RejectedExecutionException.
 */
package com.bribeza.base.installl.handler;

import android.content.Context;
import android.os.Handler;
import android.os.RemoteException;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.ReferrerDetails;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class InstallReferrerHandler {

  public interface ReferrerListener {

    void onReferrerDetails(ReferrerDetails referrerDetails);
  }

  private Context context;
  private Handler handler = null;
  private ReferrerListener listener = null;
  ExecutorService executor = Executors.newSingleThreadExecutor();

  public InstallReferrerHandler(Context context) {
    this.context = context;
  }

  private void notifyListener(final ReferrerDetails details) {

    if (handler == null) {
      handler = new Handler(context.getMainLooper());
    }

    handler.post(new Runnable() {
      @Override
      public void run() {
        // The listener is read when the posted task runs, not when the fetch starts, so a listener
        // set after fetchReferrer but before delivery still gets the result; with none set, the
        // result is dropped.
        if (listener != null) {
          listener.onReferrerDetails(details);
        }
      }
    });
  }

  public void fetchReferrer(final InstallReferrerClient client) {

    executor.submit(new Runnable() {
      @Override
      public void run() {
        try {
          ReferrerDetails details = client.getInstallReferrer();
          notifyListener(details);
        } catch (RemoteException e) {
          // error when fetch referrer url
          notifyListener(null);
        }
      }
    });
    // The one fetch is queued: its thread ends once it has run.
    executor.shutdown();
  }

  public void setListener(ReferrerListener listener) {
    this.listener = listener;
  }
}
