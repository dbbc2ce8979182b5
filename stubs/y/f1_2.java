// Stand-in for a camera-pipe camera info value handed to a CameraX callback (renamed y.f1_2; role unclear).
package y;

public class f1_2 {
}
