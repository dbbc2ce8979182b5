// Stand-in for kotlinx.coroutines.CompletableDeferredImpl (renamed da.p_2; S = complete, f0 = completeExceptionally, q = await, D/g = getCompleted).
package da;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.Job;

public class p_2 extends q1_2 implements o_2 {
    public p_2() {
        this((Job) null);
    }

    public p_2(Job parent) {
        this(CompletableDeferredKt.<Object>CompletableDeferred(parent));
    }

    public p_2(j1_2 parent) {
        this(parent instanceof q1_2 ? ((q1_2) parent).job : null);
    }

    public p_2(CompletableDeferred<Object> deferred) {
        super(deferred);
    }

    @SuppressWarnings("unchecked")
    public final CompletableDeferred<Object> deferred() {
        return (CompletableDeferred<Object>) job;
    }

    @Override
    public Object g() {
        return deferred().getCompleted();
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object q(Object continuation) {
        return deferred().await((Continuation<Object>) continuation);
    }
}
