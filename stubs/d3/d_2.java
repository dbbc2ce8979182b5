// Stand-in for androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector (renamed d3.d_2; Y = media period queue tracker, b0 = player; K/L below).
package d3;

public class d_2 {
    public a0.a_2 Y;
    public androidx.media3.common.Player b0;
    // K = the current EventTime, L = sendEvent(eventTime, eventFlag, event) to the registered AnalyticsListeners.
    public final java.util.List<Object> listeners = new java.util.concurrent.CopyOnWriteArrayList<>();

    public a_2 K() {
        return new a_2();
    }

    public void L(a_2 eventTime, int eventFlag, v2.k_2 event) {
        for (Object listener : listeners) {
            event.a(listener);
        }
    }
}
