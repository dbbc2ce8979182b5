// Stand-in for androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector (getCurrentIndex = the current EventTime, dispatchEvent =
// sendEvent, eventLoop = the listener set's handler) (renamed app.analytics.EventDispatcher).
package app.analytics;

public class EventDispatcher {
    public final app.control.ReleasableTask eventLoop = new app.control.ReleasableTask();
    public final java.util.List<Object[]> sent = new java.util.ArrayList<>();

    public int getCurrentIndex() {
        return 0;
    }

    public void dispatchEvent(int eventTime, int eventFlag, Object event) {
        sent.add(new Object[]{eventTime, eventFlag, event});
    }
}
