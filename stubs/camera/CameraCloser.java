// Stand-in for a CameraX closeable (unclear) (renamed camera.CameraCloser).
package camera;

public class CameraCloser {
    public boolean closed;

    public void close() {
        closed = true;
    }
}
