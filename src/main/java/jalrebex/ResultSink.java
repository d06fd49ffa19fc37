/*
 * Abstract holder that a producer fills with a status and a result, which callers read back with a
 * completion flag and a message.
 */
package jalrebex;

public abstract class ResultSink<TResult> {
    public abstract boolean isDone();

    public abstract int status();

    public abstract String message();

    public abstract TResult result();

    public abstract void setStatus(int status);

    public abstract void setResult(TResult result);
}
