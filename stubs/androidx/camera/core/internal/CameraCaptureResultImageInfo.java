// Stand-in for androidx.camera.core.internal.CameraCaptureResultImageInfo (camera-core; a = the capture result).
package androidx.camera.core.internal;

public class CameraCaptureResultImageInfo implements androidx.camera.core.ImageInfo {
    public final androidx.camera.core.impl.CameraCaptureResult a;

    public CameraCaptureResultImageInfo(androidx.camera.core.impl.CameraCaptureResult captureResult) {
        this.a = captureResult;
    }

    @Override
    public int d() {
        return 0;
    }
}
