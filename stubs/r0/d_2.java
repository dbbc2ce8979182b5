// Stand-in for androidx.camera.core.internal.CameraUseCaseAdapter.CameraException (renamed r0.d_2).
package r0;

public final class d_2 extends Exception {
    public d_2(Throwable cause) {
        super(cause);
    }
}
