// Stand-in for kotlinx.coroutines.BuildersKt.launch$default (renamed flow.PopupHandle).
package flow;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class PopupHandle {
    private PopupHandle() {
    }

    public static da.q1_2 launch(CoroutineScope scope, CoroutineContext context, CoroutineStart start,
            Object block, int mask) {
        return da.z_2.r(scope, context, start, block, mask);
    }
}
