package talnodex;

import androidx.annotation.Nullable;

/**
 * 用于注册接收面包屑日志事件的回调的接口。
 * Interface for registering callbacks that receives breadcrumb log events.
 */
public interface BreadcrumbRegistrar {
  /**
   * 已注册的回调开始接收面包屑事件。
   * Registered callbacks start receiving breadcrumb events.
   *
   * @param handler 将被调用以通知新面包屑事件的处理程序。the handler that will be called to notify about new breadcrumb events.
   */
  void registerBreadcrumbHandler(@Nullable BreadcrumbHandler handler);
}
