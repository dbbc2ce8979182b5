// Stand-in for CameraX's futures.FutureChain (renamed futures.FlowNode; ctor(future) = from); forwards to the future.
package futures;

import com.google.common.util.concurrent.ForwardingListenableFuture;
import com.google.common.util.concurrent.ListenableFuture;
import listenable.FlowSource;

public class FlowNode<V> extends ForwardingListenableFuture.SimpleForwardingListenableFuture<V>
        implements FlowSource<V> {
    public FlowNode(ListenableFuture<V> delegate) {
        super(delegate);
    }
}
