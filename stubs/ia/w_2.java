// Stand-in for kotlinx.coroutines.internal.ThreadState (renamed ia.w_2).
package ia;

import kotlin.coroutines.CoroutineContext;

/**
 * Keeps no elements array, index or append and restore, which kotlinx's ThreadState has.
 */
public final class w_2 {
    public final CoroutineContext context;
    public final Object[] values;

    public w_2(CoroutineContext context, int size) {
        this.context = context;
        this.values = new Object[size];
    }
}
