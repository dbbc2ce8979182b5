// Stand-in for kotlinx.coroutines.channels.ProduceKt (renamed xa.l_2; c(scope, block, continuation) = awaitClose).
package xa;

import java.util.concurrent.CancellationException;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

public final class l_2 {
    private l_2() {
    }

    /** Suspends until the producer's job is cancelled or completes, then runs block (a kotlin Function0 or a Runnable). */
    @SuppressWarnings("unchecked")
    public static Object c(fa.w_2 scope, Object block, Object continuation) {
        Continuation<Object> resumed = (Continuation<Object>) continuation;
        Job job = JobKt.getJob(scope.getCoroutineContext());
        job.invokeOnCompletion(true, true, cause -> {
            try {
                if (block instanceof Function0) {
                    ((Function0<?>) block).invoke();
                } else if (block instanceof Runnable) {
                    ((Runnable) block).run();
                }
            } finally {
                Throwable failure = cause != null ? cause : new CancellationException("Producer closed");
                resumed.resumeWith(ResultKt.createFailure(failure));
            }
            return Unit.INSTANCE;
        });
        return IntrinsicsKt.getCOROUTINE_SUSPENDED();
    }
}
