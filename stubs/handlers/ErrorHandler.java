// Stand-in for the action of kotlinx.coroutines.flow catch (renamed handlers.ErrorHandler).
package handlers;

import streams.ValueCollector;

public interface ErrorHandler {
    Object handle(ValueCollector collector, Throwable error);
}
