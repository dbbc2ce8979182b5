// Stand-in for camera-pipe's CameraMetadata (renamed y.r_2).
package y;

public interface r_2 {
}
