// Stand-in for camera-pipe's R8-merged awaitClose cleanup Function0 (renamed app.dlna.CleanupAction; kinds 9/11 =
// (CameraManager, callback), kind 10 = (CameraController, callback): unregister the availability callback).
package app.dlna;

import android.hardware.camera2.CameraManager;

public final class CleanupAction implements kotlin.jvm.functions.Function0 {
    public final Object owner;
    public final CameraManager.AvailabilityCallback callback;
    public final int kind;

    public CleanupAction(Object owner, CameraManager.AvailabilityCallback callback, int kind) {
        this.owner = owner;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        CameraManager manager = kind == 10 ? ((device.CameraController) owner).cameraManager : (CameraManager) owner;
        manager.unregisterAvailabilityCallback(callback);
        return kotlin.Unit.INSTANCE;
    }
}
