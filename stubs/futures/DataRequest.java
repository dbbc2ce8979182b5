// Stand-in for com.google.common.util.concurrent.SettableFuture (renamed futures.DataRequest); a Guava AbstractFuture.
package futures;

import com.google.common.util.concurrent.AbstractFuture;

public class DataRequest<V> extends AbstractFuture<V> implements com.google.common.util.concurrent.ListenableFuture<V> {
    public boolean complete(V value) {
        return set(value);
    }

    public boolean fail(Throwable error) {
        return setException(error);
    }
}
