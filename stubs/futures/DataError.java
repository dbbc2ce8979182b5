// Stand-in for com.google.common.util.concurrent.AbstractFuture.Failure (renamed futures.DataError).
package futures;

public final class DataError {
    public final Throwable exception;

    public DataError(Throwable exception) {
        this.exception = exception;
    }
}
