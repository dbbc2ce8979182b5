// Stand-in for kotlinx.coroutines.CoroutineScope (renamed da.w_2; c = coroutineContext).
package da;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

public interface w_2 extends CoroutineScope {
    default CoroutineContext c() {
        return getCoroutineContext();
    }

    static w_2 of(CoroutineScope scope) {
        if (scope instanceof w_2) {
            return (w_2) scope;
        }
        return scope::getCoroutineContext;
    }
}
