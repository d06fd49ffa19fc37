/*
 * Declares an empty final class whose only constructor is private.
 */
package telmerix;

public final class TelmeRixUtils {
  private TelmeRixUtils() {
  }
}
