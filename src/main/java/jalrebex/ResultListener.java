/*
 * Callback that receives zero or more results of one type as varargs.
 */
package jalrebex;

public interface ResultListener<TResult> {
    void onResult(TResult... results);
}
