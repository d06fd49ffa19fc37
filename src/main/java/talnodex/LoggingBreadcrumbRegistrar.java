/*
 * Implements BreadcrumbRegistrar by discarding every handler and logging a debug message through
 * the Crashlytics logger.
 */
package talnodex;

import androidx.annotation.Nullable;

import com.google.firebase.crashlytics.internal.Logger;

public class LoggingBreadcrumbRegistrar implements BreadcrumbRegistrar{

  @Override
  public void registerBreadcrumbHandler(@Nullable BreadcrumbHandler handler) {
    Logger.getLogger().d("Could not register handler for breadcrumbs events.");
  }
}
