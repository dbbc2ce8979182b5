/*
 * Waits TIMEOUT_MS (2.5 s) with a coroutine delay and then loads the current route directly, if
 * the navigation this job was made for is still current. The hand-built continuation runs
 * onTimeout once the delay resumes normally and passes failures, such as cancellation by
 * loadStartupUrl, to the caller without loading. When delay returns without suspending, onTimeout
 * runs inline instead.
 */
package tasks;

import com.elneto.mobile.MainActivity;

import app.diagnostics.DiagnosticLog;
import kotlin.Pair;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.DelayKt;

/**
 * The route job while the session cookie is prepared for a selected route: if the preparation has
 * not loaded the route within the timeout (loadStartupUrl cancels this job), the route is loaded
 * anyway, as long as the same navigation is still current.
 */
public final class PrepareRouteCoroutine implements kotlin.jvm.functions.Function2 {
    public static final long TIMEOUT_MS = 2500L;

    public final MainActivity activity;
    public final long navigationId;

    /**
     * The continuation argument is not kept; invoke resumes the one it is given.
     */
    public PrepareRouteCoroutine(MainActivity activity, long navigationId, Continuation continuation) {
        this.activity = activity;
        this.navigationId = navigationId;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        kotlin.coroutines.Continuation outer = (kotlin.coroutines.Continuation) continuation;
        Continuation<Object> resume = new Continuation<Object>() {
            @Override
            public CoroutineContext getContext() {
                return outer.getContext();
            }

            @Override
            public void resumeWith(Object result) {
                // A cancelled delay resumes with a failure, and forwarding it skips onTimeout, so
                // a preparation that already loaded the route does not load it twice.
                if (result instanceof Result.Failure) {
                    outer.resumeWith(result);
                    return;
                }
                try {
                    onTimeout();
                    outer.resumeWith(Unit.INSTANCE);
                } catch (Throwable error) {
                    outer.resumeWith(ResultKt.createFailure(error));
                }
            }
        };
        Object result = DelayKt.delay(TIMEOUT_MS, resume);
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        onTimeout();
        return Unit.INSTANCE;
    }

    public final void onTimeout() {
        MainActivity activity = this.activity;
        // If navigationCount no longer equals navigationId, for example a job made for 4 while the
        // count is now 5, a newer navigation has taken over and nothing loads.
        if (activity.navigationCount != navigationId || activity.currentRoute == null) {
            return;
        }
        DiagnosticLog.logWarning("startup_route_preparation_timeout", new Pair("url", activity.currentRoute.url));
        activity.pendingRoute = activity.currentRoute;
        activity.loadStartupUrl(activity.currentRoute.url);
    }
}
