// Stand-in for CameraX's futures.FutureChain as transformAsync returns it (renamed futures.FlowHandle).
package futures;

import com.google.common.util.concurrent.ListenableFuture;

public class FlowHandle<V> extends FlowNode<V> {
    public FlowHandle(ListenableFuture<V> delegate) {
        super(delegate);
    }
}
