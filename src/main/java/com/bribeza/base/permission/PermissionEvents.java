/*
 * Holds one process-wide MutableLiveData of integer permission events, created on the first
 * getInstance through the holder class, so every caller, PermissionViewModel included, sees the
 * same stream.
 */
package com.bribeza.base.permission;

import androidx.lifecycle.MutableLiveData;

public class PermissionEvents {

  private MutableLiveData<Integer> events = new MutableLiveData<>();

  private PermissionEvents() {
  }

  private static class SingletonHolder {
    private static final PermissionEvents INSTANCE = new PermissionEvents();
  }

  public static PermissionEvents getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public MutableLiveData<Integer> getEvents() {
    return events;
  }
}
