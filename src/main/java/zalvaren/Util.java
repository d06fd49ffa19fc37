package zalvaren;

public final class Util {
  /**
   * The private constructor blocks instantiation, and the final class cannot be subclassed.
   */
  private Util() {
    // no instances
  }
}
