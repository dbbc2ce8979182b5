// Stand-in for camera-pipe's CameraInfo holder (renamed camera.CameraInfoProvider; characteristics = its CameraMetadata).
package camera;

public final class CameraInfoProvider {
    public Object characteristics;
}
