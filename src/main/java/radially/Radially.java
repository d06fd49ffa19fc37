/*
 * Declares no members; its private constructor prevents creating instances.
 */
package radially;

public final class Radially {

    private Radially() {
    }
}
