/*
 * Declares no members; its private constructor prevents creating instances.
 */
package selletec;

public final class Selletec {

    private Selletec() {
    }
}
