// Stand-in for the collector of kotlinx.coroutines.flow map (renamed streams.MappingCollector; ctor(downstream, transform, kind)).
package streams;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import transforms.ValueTransform;

public final class MappingCollector implements FlowCollector<Object> {
    public final FlowCollector<Object> downstream;
    public final ValueTransform transform;
    public final int kind;

    public MappingCollector(FlowCollector<Object> downstream, ValueTransform transform, int kind) {
        this.downstream = downstream;
        this.transform = transform;
        this.kind = kind;
    }

    @Override
    public Object emit(Object value, Continuation<? super Unit> continuation) {
        // The transform runs without a continuation and cannot suspend, unlike the suspending
        // transform of kotlinx's map.
        return downstream.emit(transform.transform(value), continuation);
    }
}
