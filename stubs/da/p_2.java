// Stand-in for kotlinx.coroutines.CompletableDeferredImpl (renamed da.p_2; e/v = cancel, L = invokeOnCompletion, S = complete, f0 = completeExceptionally, q = await, D/g = getCompleted); wraps a real kotlinx.coroutines.CompletableDeferred.
package da;

import java.util.concurrent.CancellationException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.Job;

public class p_2 implements o_2 {
    public final CompletableDeferred<Object> job;

    public p_2() {
        this((Job) null);
    }

    public p_2(Job parent) {
        this(CompletableDeferredKt.<Object>CompletableDeferred(parent));
    }

    public p_2(CompletableDeferred<Object> deferred) {
        this.job = deferred;
    }

    public final CompletableDeferred<Object> deferred() {
        return job;
    }

    @Override
    public void e(CancellationException cause) {
        job.cancel(cause);
    }

    @Override
    public void v(CancellationException cause) {
        job.cancel(cause);
    }

    @Override
    @SuppressWarnings("unchecked")
    public DisposableHandle L(Object handler) {
        return job.invokeOnCompletion(cause -> {
            ((Function1<Object, Object>) handler).invoke(cause);
            return Unit.INSTANCE;
        });
    }

    @Override
    public boolean S(Object value) {
        return job.complete(value);
    }

    @Override
    public boolean f0(Throwable cause) {
        return job.completeExceptionally(cause);
    }

    @Override
    public Object D() {
        return job.getCompleted();
    }

    @Override
    public Object g() {
        return job.getCompleted();
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object q(Object continuation) {
        return job.await((Continuation<Object>) continuation);
    }

    public boolean isActive() {
        return job.isActive();
    }

    public boolean isCompleted() {
        return job.isCompleted();
    }

    @Override
    public String toString() {
        return job.toString();
    }
}
