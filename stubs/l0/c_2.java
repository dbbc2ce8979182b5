// Stand-in for androidx.camera.core.internal.CameraId-with-config key (renamed l0.c_2: camera info plus camera config).
package l0;

public final class c_2 {
    public final Object cameraInfo;
    public final Object cameraConfig;

    public c_2(Object cameraInfo, Object cameraConfig) {
        this.cameraInfo = cameraInfo;
        this.cameraConfig = cameraConfig;
    }
}
