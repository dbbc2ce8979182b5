// Stand-in for camera-pipe's camera availability monitor (renamed device.CameraController; cameraSupport = its threads,
// cameraManager = the platform CameraManager).
package device;

import android.hardware.camera2.CameraManager;

public class CameraController {
    public app.camera.coroutines.CameraSupport cameraSupport;
    public CameraManager cameraManager;
}
