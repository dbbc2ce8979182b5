// Stand-in for kotlinx.coroutines.android.HandlerContext (kotlinx-coroutines-android; renamed app.hooks.HandlerContext): a dispatcher that posts to a Handler, e.g. the main Looper's.
package app.hooks;

import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.CancellationException;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.MainCoroutineDispatcher;

/**
 * This class does not implement Delay, unlike the kotlinx class, which schedules delays by posting
 * to its Handler.
 */
public final class HandlerContext extends HandlerHolder {
    public final String name;
    public final boolean invokeImmediately;
    private volatile HandlerContext immediate;

    public HandlerContext(Handler handler, boolean invokeImmediately) {
        this(handler, null, invokeImmediately);
    }

    public HandlerContext(Handler handler, String name, boolean invokeImmediately) {
        super(handler);
        this.name = name;
        this.invokeImmediately = invokeImmediately;
    }

    /** A dispatcher on the main Looper (what Dispatchers.Main is on Android). */
    public static HandlerContext main() {
        // A plain synchronous Handler here, while kotlinx builds Dispatchers.Main on an async
        // main-Looper Handler.
        return new HandlerContext(new Handler(Looper.getMainLooper()), "Main", false);
    }

    @Override
    public MainCoroutineDispatcher getImmediate() {
        if (invokeImmediately) {
            return this;
        }
        HandlerContext result = immediate;
        if (result == null) {
            result = new HandlerContext(handler, name, true);
            immediate = result;
        }
        return result;
    }

    @Override
    public boolean isDispatchNeeded(CoroutineContext context) {
        return !invokeImmediately || Looper.myLooper() != handler.getLooper();
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        if (!handler.post(block)) {
            // The Looper has quit: cancel the coroutine and run the block elsewhere so it can finish.
            JobKt.cancel(context, new CancellationException("The task was rejected, the handler underlying the dispatcher '" + this + "' was closed"));
            Dispatchers.getIO().dispatch(context, block);
        }
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof HandlerContext && ((HandlerContext) other).handler == handler
                && ((HandlerContext) other).invokeImmediately == invokeImmediately;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(handler) ^ (invokeImmediately ? 1231 : 1237);
    }

    @Override
    public String toString() {
        String base = name != null ? name : handler.toString();
        return invokeImmediately ? base + ".immediate" : base;
    }
}
