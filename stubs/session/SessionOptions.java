// Stand-in for camera-pipe integration's session options (renamed session.SessionOptions).
package session;

public final class SessionOptions {
}
