// Stand-in for kotlinx.coroutines.flow.FlowKt.catchImpl (renamed streams.StreamOps; catchErrors returns the upstream failure or null).
package streams;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

public final class StreamOps {
    private StreamOps() {
    }

    /** Collects upstream into collector on the calling thread (the code calls it without a continuation). */
    @SuppressWarnings("unchecked")
    public static Object catchErrors(Flow<Object> upstream, FlowCollector<Object> collector) {
        try {
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> upstream.collect(collector, (Continuation<? super Unit>) continuation));
            return null;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return e;
        } catch (Throwable failure) {
            return failure;
        }
    }
}
