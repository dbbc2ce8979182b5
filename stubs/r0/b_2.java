// Stand-in for androidx.camera.core.internal.CameraCaptureResultImageInfo (renamed r0.b_2; a = the capture result).
package r0;

public class b_2 implements androidx.camera.core.ImageInfo {
    public final androidx.camera.core.impl.CameraCaptureResult a;

    public b_2(androidx.camera.core.impl.CameraCaptureResult captureResult) {
        this.a = captureResult;
    }

    @Override
    public int d() {
        return 0;
    }
}
