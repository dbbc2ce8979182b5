// Stand-in for kotlinx.coroutines.flow.FlowKt (renamed ga.z_2; f = first(predicate)).
package ga;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public final class z_2 {
    private z_2() {
    }

    /** first(flow, predicate), run to its end on the calling thread (the code calls it without a continuation). */
    @SuppressWarnings("unchecked")
    public static Object f(Object flow, Object predicate) {
        Flow<Object> source = (Flow<Object>) flow;
        Function2<Object, Continuation<? super Boolean>, Object> test =
                (Function2<Object, Continuation<? super Boolean>, Object>) predicate;
        try {
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> FlowKt.first(source, test, (Continuation<Object>) continuation));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }
}
