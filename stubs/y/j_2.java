// Stand-in for camera-pipe's CameraGraph.Config (renamed y.j_2).
package y;

public class j_2 {
}
