// Stand-in for CameraX's futures.ImmediateFuture (renamed q0.i; X = the immediate null future); wraps Guava's.
package q0;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ForwardingListenableFuture;
import com.google.common.util.concurrent.Futures;

public class i<V> extends ForwardingListenableFuture.SimpleForwardingListenableFuture<V>
        implements ListenableFuture<V> {
    public static final i X = new i<>(null);

    public i(V value) {
        super(Futures.immediateFuture(value));
    }
}
