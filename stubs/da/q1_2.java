// Stand-in for kotlinx.coroutines.JobSupport (renamed da.q1_2); wraps a real kotlinx.coroutines.Job.
package da;

import java.util.concurrent.CancellationException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.Job;

public class q1_2 implements j1_2 {
    public final Job job;

    public q1_2(Job job) {
        this.job = job;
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
    @SuppressWarnings("unchecked")
    public boolean S(Object value) {
        if (job instanceof CompletableDeferred) {
            return ((CompletableDeferred<Object>) job).complete(value);
        }
        if (job instanceof CompletableJob) {
            return ((CompletableJob) job).complete();
        }
        return false;
    }

    public boolean f0(Throwable cause) {
        if (job instanceof CompletableDeferred) {
            return ((CompletableDeferred<?>) job).completeExceptionally(cause);
        }
        if (job instanceof CompletableJob) {
            return ((CompletableJob) job).completeExceptionally(cause);
        }
        CancellationException cancellation = new CancellationException(String.valueOf(cause.getMessage()));
        cancellation.initCause(cause);
        job.cancel(cancellation);
        return true;
    }

    @Override
    public Object D() {
        if (job instanceof Deferred) {
            return ((Deferred<?>) job).getCompleted();
        }
        if (!job.isCompleted()) {
            throw new IllegalStateException("This job has not completed yet");
        }
        return kotlin.Unit.INSTANCE;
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
