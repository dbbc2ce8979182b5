// Stand-in for the collector of kotlinx.coroutines.flow.DistinctFlowImpl (renamed streams.DedupCollector).
package streams;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class DedupCollector implements ValueCollector {
    private static final Object NONE = new Object();

    public final Object previousRef;
    public final ValueCollector downstream;
    public final CollectPolicy policy;
    private Object previous = NONE;

    public DedupCollector(Object previousRef, ValueCollector downstream, CollectPolicy policy) {
        this.previousRef = previousRef;
        this.downstream = downstream;
        this.policy = policy;
    }

    @Override
    public Object emit(Object value, Continuation<? super Unit> continuation) {
        if (previous != NONE && policy.areEquivalent(previous, value)) {
            return Unit.INSTANCE;
        }
        previous = value;
        Object result = downstream.emit(value, continuation);
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
