// Stand-in for androidx.camera.core.internal.CameraCaptureResultImageInfo (renamed r0.b_2; a = the capture result).
package r0;

public class b_2 implements f0.w0_2 {
    public final l0.u_2 a;

    public b_2(l0.u_2 captureResult) {
        this.a = captureResult;
    }

    @Override
    public int d() {
        return 0;
    }
}
