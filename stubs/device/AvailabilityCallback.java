// Stand-in for camera-pipe's CameraManager.AvailabilityCallback implementations that report to a producer scope (renamed
// device.AvailabilityCallback; ctor(scope, controller) for availability changes, ctor(connector, scope) for the id list).
package device;

import android.hardware.camera2.CameraManager;

public class AvailabilityCallback extends CameraManager.AvailabilityCallback {
    public final fa.w_2 scope;
    public final CameraController controller;
    public final CameraConnector connector;

    public AvailabilityCallback(fa.w_2 scope, CameraController controller) {
        this.scope = scope;
        this.controller = controller;
        this.connector = null;
    }

    public AvailabilityCallback(CameraConnector connector, fa.w_2 scope) {
        this.scope = scope;
        this.controller = null;
        this.connector = connector;
    }

    @Override
    public void onCameraAvailable(String cameraId) {
        changed(cameraId);
    }

    @Override
    public void onCameraUnavailable(String cameraId) {
        changed(cameraId);
    }

    private void changed(String cameraId) {
        if (connector != null) {
            java.util.List<?> ids = connector.loadList();
            if (ids != null) {
                CameraConnector.publish(scope, ids);
            }
        } else {
            scope.j(cameraId);
        }
    }
}
