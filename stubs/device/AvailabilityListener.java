// Stand-in for camera-pipe's CameraManager.AvailabilityCallback that sends each changed camera id to a producer scope
// (renamed device.AvailabilityListener; ctor(scope)).
package device;

import android.hardware.camera2.CameraManager;

public class AvailabilityListener extends CameraManager.AvailabilityCallback {
    public final fa.w_2 scope;

    public AvailabilityListener(fa.w_2 scope) {
        this.scope = scope;
    }

    @Override
    public void onCameraAvailable(String cameraId) {
        scope.j(cameraId);
    }

    @Override
    public void onCameraUnavailable(String cameraId) {
        scope.j(cameraId);
    }
}
