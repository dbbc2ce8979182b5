package app.analytics;

/**
 * An event Tracker keeps while it is not enabled yet: time, name and properties JSON (or null).
 */
public final class QueuedEvent {
    public final long timeMs;
    public final String name;
    public final String propertiesJson;

    public QueuedEvent(long timeMs, String name, String propertiesJson) {
        this.timeMs = timeMs;
        this.name = name;
        this.propertiesJson = propertiesJson;
    }
}
