// Stand-in for a media3 handler bound to one thread (unclear; dispatch = deliver an event there) (renamed app.common.ThreadBoundHandler).
package app.common;

public class ThreadBoundHandler {
    public Thread thread;
    public final java.util.List<Object> dispatched = new java.util.ArrayList<>();

    public void dispatch(int what, Object event) {
        dispatched.add(event);
    }
}
