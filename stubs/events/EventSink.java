// Stand-in for a library update sink (unidentified; renamed events.EventSink).
package events;

public interface EventSink {
    void onUpdate(SinkUpdate update);
}
