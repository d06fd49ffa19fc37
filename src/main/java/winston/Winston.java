/*
 * Final class whose private constructor stops any instance being created from outside.
 */
package winston;

public final class Winston {
    private Winston() {
    }
}
