// Stand-in for a camera-pipe capture-callback holder (renamed camera.DomainObserver; callback = the wrapped callback).
package camera;

import android.hardware.camera2.CameraCaptureSession;

public class DomainObserver {
    public CameraCaptureSession.CaptureCallback callback;
}
