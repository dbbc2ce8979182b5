// Stand-in for camera-pipe-integration's CameraSelector holder passed to CameraFactoryAdapter (renamed camera.c_2).
package camera;

public class c_2 {
}
