// Stand-in for kotlinx.coroutines.flow.FlowCollector (renamed streams.ValueCollector).
package streams;

import kotlinx.coroutines.flow.FlowCollector;

public interface ValueCollector extends FlowCollector<Object> {
}
