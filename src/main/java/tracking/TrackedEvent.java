package tracking;

/** An event sent to the page; name is the event name the page listens for. */
public interface TrackedEvent {
    String getName();
}
