// Stand-in for kotlinx.coroutines.flow.Flow (renamed streams.ValueStream; request = collect).
package streams;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ValueStream {
    Object request(FlowCollector<Object> collector, Continuation<? super Unit> continuation);
}
