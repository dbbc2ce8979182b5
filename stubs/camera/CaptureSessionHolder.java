// Stand-in for a CameraX capture-callback holder (renamed camera.CaptureSessionHolder; callback = the wrapped framework callback).
package camera;

import android.hardware.camera2.CameraCaptureSession;

public final class CaptureSessionHolder {
    public final CameraCaptureSession.CaptureCallback callback;

    public CaptureSessionHolder(CameraCaptureSession.CaptureCallback callback) {
        this.callback = callback;
    }
}
