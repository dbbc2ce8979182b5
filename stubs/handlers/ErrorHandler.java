// Stand-in for the action of kotlinx.coroutines.flow catch (renamed handlers.ErrorHandler).
package handlers;

import kotlinx.coroutines.flow.FlowCollector;

public interface ErrorHandler {
    Object handle(FlowCollector<Object> collector, Throwable error);
}
