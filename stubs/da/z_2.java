// Stand-in for kotlinx.coroutines BuildersKt/CoroutineScopeKt/JobKt statics (renamed da.z_2; r = launch, v = runBlocking, e = cancel scope, h = ensureActive, f = run a block).
package da;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

public final class z_2 {
    private z_2() {
    }

    /**
     * launch. The block is a suspend lambda: a kotlin Function2; it gets the coroutine (its CoroutineScope)
     * and its continuation.
     * Mask bit 1 = default context, bit 2 = default start.
     */
    public static Job r(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Object block, int mask) {
        if (context == null || (mask & 1) != 0) {
            context = EmptyCoroutineContext.INSTANCE;
        }
        if (start == null || (mask & 2) != 0) {
            start = CoroutineStart.DEFAULT;
        }
        return BuildersKt.launch(scope, context, start, adapt(block));
    }

    /** runBlocking; the block is a kotlin Function2. */
    public static Object v(CoroutineContext context, Object block) {
        try {
            return BuildersKt.runBlocking(context == null ? EmptyCoroutineContext.INSTANCE : context, adapt(block));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }

    /** CoroutineScope.cancel(). */
    public static void e(CoroutineScope scope) {
        CoroutineScopeKt.cancel(scope, null);
    }

    /** CoroutineContext.ensureActive(). */
    public static void h(CoroutineContext context) {
        JobKt.ensureActive(context);
    }

    /** Runs a suspend block to its end on the calling thread (the code calls it without a continuation). */
    public static Object f(Object block) {
        return v(EmptyCoroutineContext.INSTANCE, block);
    }

    @SuppressWarnings("unchecked")
    private static <T> Function2<CoroutineScope, Continuation<? super T>, Object> adapt(Object block) {
        Function2<Object, Object, Object> function = (Function2<Object, Object, Object>) block;
        return (scope, continuation) -> function.invoke(scope, continuation);
    }
}
