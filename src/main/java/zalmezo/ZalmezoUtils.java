/*
 * Declares a final class with no members and a private constructor.
 */
package zalmezo;

public final class ZalmezoUtils {
  private ZalmezoUtils() {
  }
}
