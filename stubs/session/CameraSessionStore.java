// Stand-in for a CameraX pending-session list (pending = the entries) (renamed session.CameraSessionStore).
package session;

public class CameraSessionStore {
    public final Object pending = new java.util.ArrayList<Object>();
}
