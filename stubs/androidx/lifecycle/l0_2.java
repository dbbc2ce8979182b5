// Stand-in for androidx.lifecycle.LifecycleOwnerKt / LifecycleKt (lifecycle-runtime-ktx; renamed l0_2; d = lifecycleScope):
// a scope on the main looper, cancelled when the owner's lifecycle is destroyed.
package androidx.lifecycle;

import app.hooks.HandlerContext;
import java.util.Map;
import java.util.WeakHashMap;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.SupervisorKt;

public final class l0_2 {
    private static final Map<Lifecycle, CoroutineScope> SCOPES = new WeakHashMap<>();

    private l0_2() {
    }

    /** owner.lifecycleScope */
    public static synchronized CoroutineScope d(LifecycleOwner owner) {
        Lifecycle lifecycle = owner.getLifecycle();
        CoroutineScope scope = SCOPES.get(lifecycle);
        if (scope != null) {
            return scope;
        }
        CoroutineScope created = CoroutineScopeKt.CoroutineScope(
                SupervisorKt.SupervisorJob(null).plus(HandlerContext.main().getImmediate()));
        SCOPES.put(lifecycle, created);
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            CoroutineScopeKt.cancel(created, null);
        } else {
            // The observer is added at once on the calling thread and kept after destroy; androidx
            // registers it through the main dispatcher and removes it when destroyed.
            lifecycle.addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    CoroutineScopeKt.cancel(created, null);
                }
            });
        }
        return created;
    }
}
