// Stand-in for a kotlinx.coroutines completion target that a Deferred's result is handed to (renamed flow.FlowCollector;
// onCompleted = complete with value, onCancelled = cancel, onFailed = complete exceptionally).
package flow;

import java.util.concurrent.CancellationException;

public interface FlowCollector {
    void onCompleted(Object value);

    void onCancelled(CancellationException cause);

    void onFailed(Throwable error);
}
