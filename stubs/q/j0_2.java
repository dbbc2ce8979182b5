// Stand-in for camera-pipe-integration's CameraProperties (renamed q.j0_2; a = the camera metadata).
package q;

public class j0_2 {
    public y.r_2 a;
}
