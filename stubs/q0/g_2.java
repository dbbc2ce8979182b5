// Stand-in for CameraX's futures.Futures (renamed q0.g_2; d = nonCancellationPropagating, e = propagate(Transform) into a
// completer); hands on to Guava's Futures.
package q0;


import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import k1.h_2;

public final class g_2 {
    public static futures.FlowNode d(ListenableFuture future) {
        return futures.FutureUtil.wrap(future);
    }

    public static void e(boolean propagateCancellation, ListenableFuture input, h_2 completer, Executor executor) {
        if (propagateCancellation && completer.c != null) {
            completer.c.addListener(() -> input.cancel(true), MoreExecutors.directExecutor());
        }
        input.addListener(() -> {
            try {
                completer.a(Futures.getDone(input));
            } catch (ExecutionException e) {
                completer.c(e.getCause());
            } catch (CancellationException e) {
                completer.b();
            } catch (RuntimeException e) {
                completer.c(e);
            }
        }, executor);
    }
}
