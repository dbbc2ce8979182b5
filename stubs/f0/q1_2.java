// Stand-in for a CameraX surface output target (renamed f0.q1_2): closed when its surface terminates.
package f0;

public class q1_2 {
    public boolean closed;

    public void close() {
        closed = true;
    }
}
