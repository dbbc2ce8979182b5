// Stand-in for CameraX's futures.Futures (renamed futures.FutureUtil; transform = transformAsync,
// wrap = nonCancellationPropagating); hands on to Guava's Futures; immediateFuture = a done app.concurrent.ResultFuture.
package futures;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import q0.a_2;

public final class FutureUtil {
    public static FlowHandle transform(ListenableFuture input, a_2 function, Executor executor) {
        return new FlowHandle<>(Futures.transformAsync(input, function::apply, executor));
    }

    public static FlowHandle transformAsync(ListenableFuture input, a_2 function, Executor executor) {
        return transform(input, function, executor);
    }

    public static FlowNode wrap(ListenableFuture input) {
        return new FlowNode<>(Futures.nonCancellationPropagating(input));
    }

    public static Future<Object> immediateFuture(Object value) {
        return new app.concurrent.ResultFuture(1, value);
    }
}
