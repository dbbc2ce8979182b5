// Stand-in for camera-pipe's graph processor that the CameraPipe shuts down (renamed d0.g_2; b = shutdown).
package d0;

public class g_2 {
    public boolean closed;

    public void b() {
        closed = true;
    }
}
