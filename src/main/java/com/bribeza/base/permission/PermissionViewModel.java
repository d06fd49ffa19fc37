/*
 * Exposes the shared PermissionEvents stream as read-only LiveData; every instance returns the
 * same object, so values posted through PermissionEvents reach all observers.
 */
package com.bribeza.base.permission;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

public class PermissionViewModel extends AndroidViewModel {

  private PermissionEvents events;

  public PermissionViewModel(@NonNull Application application) {
    super(application);

    events = PermissionEvents.getInstance();
  }

  public LiveData<Integer> getPermissionEvents() {
    return events.getEvents();
  }
}
