/*
 * Exposes EpisodePageState.lockWithoutOwner as a two-argument function value that locks a Mutex
 * with a null owner inside a coroutine, returning either the suspend marker or
 * kotlin.Unit.INSTANCE.
 */
package app.camera.coroutines;

public final class LockWithoutOwnerFunction extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function2 {
    public static final LockWithoutOwnerFunction INSTANCE;

    static {
        // One shared INSTANCE serves every caller. Arity 2 matches the mutex and continuation
        // arguments that invoke casts.
        INSTANCE = new LockWithoutOwnerFunction(2, EpisodePageState.class, "lockWithoutOwner", "lockWithoutOwner(Lkotlinx/coroutines/sync/Mutex;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 1);
    }

    public LockWithoutOwnerFunction(int arity, Class cls, String name, String signature, int flags) {
        super(arity, cls, name, signature, flags);
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        kotlinx.coroutines.sync.Mutex mutex = (kotlinx.coroutines.sync.Mutex) p0;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) p1;
        Object c = mutex.lock(null, continuation);
        Object obj = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the lock call returns the suspend marker, the caller suspends. Otherwise the lock is
        // held and kotlin.Unit.INSTANCE is returned.
        if (c == obj) {
            return c;
        }
        return kotlin.Unit.INSTANCE;
    }
}
