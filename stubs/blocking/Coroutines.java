// Stand-in for kotlinx.coroutines.BuildersKt.runBlocking (renamed blocking.Coroutines).
package blocking;

import kotlin.coroutines.CoroutineContext;

public final class Coroutines {
    private Coroutines() {
    }

    public static Object runBlocking(CoroutineContext context, Object block) {
        return da.z_2.v(context, block);
    }
}
