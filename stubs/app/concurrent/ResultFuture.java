// Stand-in for CameraX's StateObservable pending-state future (renamed app.concurrent.ResultFuture; kind 1 = completed with value).
package app.concurrent;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public final class ResultFuture implements Future<Object> {
    public final int kind;
    public final Object value;

    public ResultFuture(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    public boolean cancel(boolean mayInterrupt) { return false; }

    public boolean isCancelled() { return false; }

    public boolean isDone() { return true; }

    public Object get() { return value; }

    public Object get(long timeout, TimeUnit unit) { return value; }
}
