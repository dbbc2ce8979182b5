/*
 * Supplies wall-clock milliseconds as a no-argument Kotlin function, so ErrorThrottle reads time
 * through its clock field; invoke returns System.currentTimeMillis boxed as a Long.
 */
package app.errors;

import kotlin.jvm.internal.FunctionReferenceImpl;

/** Production clock. */
public final class SystemClock2 extends FunctionReferenceImpl implements kotlin.jvm.functions.Function0 {
    public static final SystemClock2 INSTANCE =
            new SystemClock2(0, System.class, "currentTimeMillis", "currentTimeMillis()J", 0);

    public SystemClock2(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke() {
        return System.currentTimeMillis();
    }
}
