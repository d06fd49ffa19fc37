/*
 * Declares an empty final class that nothing outside can instantiate.
 */
package timber.log;

public final class platitudinize_2 {
  private platitudinize_2() {
  }
}
