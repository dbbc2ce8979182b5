// Stand-in for camera-pipe's capture-session holder (renamed config.SessionStore; lock, closed, session.stateRef = the
// current session state).
package config;

import java.util.concurrent.atomic.AtomicReference;

public class SessionStore {
    public final Object lock = new Object();
    public boolean closed;
    public final Session session = new Session();

    public static final class Session {
        public final AtomicReference<Object> stateRef = new AtomicReference<>();
    }
}
