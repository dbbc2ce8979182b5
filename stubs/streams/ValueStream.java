// Stand-in for kotlinx.coroutines.flow.Flow (renamed streams.ValueStream; request = collect).
package streams;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ValueStream {
    Object request(ValueCollector collector, Continuation<? super Unit> continuation);
}
