// Stand-in for kotlinx.coroutines.flow.FlowCollector (renamed ga.g_2; a(continuation, value) = emit).
package ga;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public interface g_2 extends FlowCollector<Object> {
    Object a(Continuation<? super Unit> continuation, Object value);

    @Override
    default Object emit(Object value, Continuation<? super Unit> continuation) {
        return a(continuation, value);
    }
}
