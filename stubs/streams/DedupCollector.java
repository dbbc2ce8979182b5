// Stand-in for the collector of kotlinx.coroutines.flow.DistinctFlowImpl (renamed streams.DedupCollector).
package streams;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class DedupCollector implements FlowCollector<Object> {
    private static final Object NONE = new Object();

    public final Object previousRef;
    public final FlowCollector<Object> downstream;
    public final Function2<Object, Object, Boolean> policy;
    /**
     * The last value is kept in this field and previousRef is ignored, unlike kotlinx's distinct
     * flow, which keeps it in that shared holder.
     */
    private Object previous = NONE;

    public DedupCollector(Object previousRef, FlowCollector<Object> downstream, Function2<Object, Object, Boolean> policy) {
        this.previousRef = previousRef;
        this.downstream = downstream;
        this.policy = policy;
    }

    @Override
    public Object emit(Object value, Continuation<? super Unit> continuation) {
        if (previous != NONE && policy.invoke(previous, value)) {
            return Unit.INSTANCE;
        }
        previous = value;
        Object result = downstream.emit(value, continuation);
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
