// Stand-in for kotlin.coroutines.EmptyCoroutineContext (renamed i9.i; s = INSTANCE).
package i9;

import kotlin.coroutines.EmptyCoroutineContext;

public final class i {
    public static final EmptyCoroutineContext s = EmptyCoroutineContext.INSTANCE;

    private i() {
    }
}
