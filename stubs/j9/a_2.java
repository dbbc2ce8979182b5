// Stand-in for kotlin.coroutines.intrinsics.CoroutineSingletons (renamed j9.a_2).
package j9;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class a_2 {
    public static final Object COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;

    private a_2() {
    }
}
