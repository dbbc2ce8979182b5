package app.dlna;

public final class ElapsedClock extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function0 {
    /**
     * Shared instance; invoke() returns wall-clock milliseconds boxed as a Long, so callers unbox
     * through Number.
     */
    public static final ElapsedClock clock = new ElapsedClock(0, System.class, "currentTimeMillis", "currentTimeMillis()J", 0);

    public ElapsedClock(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke() {
        return Long.valueOf(System.currentTimeMillis());
    }
}
