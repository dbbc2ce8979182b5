// Stand-in for kotlin.coroutines.EmptyCoroutineContext (renamed contexts.NoContext).
package contexts;

import kotlin.coroutines.EmptyCoroutineContext;

public final class NoContext {
    public static final EmptyCoroutineContext INSTANCE = EmptyCoroutineContext.INSTANCE;

    private NoContext() {
    }
}
