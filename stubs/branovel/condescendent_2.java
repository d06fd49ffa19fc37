// Stand-in type shell for the messaging SDK's endpoint of result T; the code only extends it.
package branovel;

public interface condescendent_2<T> {
}
