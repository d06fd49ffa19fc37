// Stand-in type shell for a library's builder of T.
package builder;

public interface Builder<T> {
    T build();
}
