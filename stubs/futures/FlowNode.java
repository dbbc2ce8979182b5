// Stand-in for CameraX's futures.FutureChain (renamed futures.FlowNode; ctor(future) = from, a(callback, executor) =
// addCallback); forwards to the future.
package futures;

import com.google.common.util.concurrent.ForwardingListenableFuture;
import com.google.common.util.concurrent.ListenableFuture;

public class FlowNode<V> extends ForwardingListenableFuture.SimpleForwardingListenableFuture<V>
        implements ListenableFuture<V> {
    public FlowNode(ListenableFuture<V> delegate) {
        super(delegate);
    }

    public void a(q0.c_2 callback, java.util.concurrent.Executor executor) {
        com.google.common.util.concurrent.Futures.addCallback(this, new com.google.common.util.concurrent.FutureCallback<V>() {
            @Override
            public void onSuccess(V result) {
                callback.c(result);
            }

            @Override
            public void onFailure(Throwable error) {
                callback.x(error);
            }
        }, executor);
    }
}
