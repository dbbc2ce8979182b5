// Stand-in for camera-pipe's graph-loop command processor (renamed c0.s_2; Z = its scope, a(x) = handle a plain step).
package c0;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

public class s_2 {
    public final CoroutineScope Z = CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined());

    public Object a(Object argument) {
        return kotlin.Unit.INSTANCE;
    }
}
