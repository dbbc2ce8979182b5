// Stand-in for camera-pipe integration's CameraInfoAdapter (renamed cameraimpl.CameraDetailsImpl; cameraId, f = getCameraId).
package cameraimpl;

public class CameraDetailsImpl implements l0.b0_2 {
    public final String cameraId;

    public CameraDetailsImpl(String cameraId) {
        this.cameraId = cameraId;
    }

    @Override
    public String f() {
        return cameraId;
    }
}
