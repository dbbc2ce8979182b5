/*
 * Wraps SystemClock.elapsedRealtime as a Kotlin no-argument function reference. Callers that need
 * a Function0 clock can share the static instance.
 */
package app.player;

import android.os.SystemClock;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ElapsedRealtimeFunction extends FunctionReferenceImpl implements Function0 {
    public static final ElapsedRealtimeFunction ELAPSED_REALTIME_FUNCTION = new ElapsedRealtimeFunction(0, SystemClock.class, "elapsedRealtime", "elapsedRealtime()J", 0);

    public ElapsedRealtimeFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke() {
        // The long result is boxed because invoke returns Object. It counts milliseconds since
        // boot, including deep sleep.
        return SystemClock.elapsedRealtime();
    }
}
