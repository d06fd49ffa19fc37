package talnodex;

import androidx.annotation.NonNull;

/**
 * 用于获取面包屑事件的回调的接口。
 * Interface for receiving breadcrumb event callbacks.
 */
public interface BreadcrumbHandler {
  /**
   * 新面包屑事件时调用。
   * Called when a new breadcrumb event is received.
   *
   * @param event 新事件。the new event.
   */
  void onBreadcrumb(@NonNull String event);
}
