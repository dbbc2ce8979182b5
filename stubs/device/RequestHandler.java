// Stand-in for camera-pipe's camera controller state handler (renamed device.RequestHandler; handlePending/Closed/Opened/
// Configured(state, continuation)). The plain form does nothing for any state.
package device;

public class RequestHandler {
    public Object handlePending(PendingState state, Object continuation) {
        return kotlin.Unit.INSTANCE;
    }

    public Object handleClosed(ClosedState state, Object continuation) {
        return kotlin.Unit.INSTANCE;
    }

    public Object handleOpened(OpenedState state, Object continuation) {
        return kotlin.Unit.INSTANCE;
    }

    public Object handleConfigured(ConfiguredState state, Object continuation) {
        return kotlin.Unit.INSTANCE;
    }
}
