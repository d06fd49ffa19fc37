// Stand-in type shell for the messaging SDK's remote call of result T; the code only extends it.
package endpoint;

public interface RemoteCall<T> {
}
