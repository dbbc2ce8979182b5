// Stand-in for a media3 ListenerSet.Event lambda (kind = which event) (renamed app.analytics.EventListener).
package app.analytics;

public final class EventListener {
    public final int kind;

    public EventListener(int kind) {
        this.kind = kind;
    }
}
