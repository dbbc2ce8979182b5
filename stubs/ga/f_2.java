// Stand-in for kotlinx.coroutines.flow.Flow (renamed ga.f_2; q = collect).
package ga;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public interface f_2 extends Flow<Object> {
    /** continuation is a kotlin Continuation, passed explicitly (typed Object so that Kotlin callers see no suspend function). */
    Object q(g_2 collector, Object continuation);

    @Override
    default Object collect(FlowCollector<? super Object> collector, Continuation<? super Unit> continuation) {
        g_2 adapted = collector instanceof g_2 ? (g_2) collector : (cont, value) -> collector.emit(value, cont);
        return q(adapted, continuation);
    }
}
