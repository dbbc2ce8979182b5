// Stand-in for kotlinx.coroutines.CoroutineExceptionHandler.Key (renamed da.u_2; s = the key).
package da;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class u_2 {
    public static final CoroutineContext.Key<CoroutineExceptionHandler> s = CoroutineExceptionHandler.Key;

    private u_2() {
    }
}
