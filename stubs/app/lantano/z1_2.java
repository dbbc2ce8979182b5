// Stand-in for androidx.camera.core.CameraState / surface request state (renamed app.lantano.z1_2).
package app.lantano;

public class z1_2 {
    /** SurfaceRequest: b = resolution, i = the surface-recreation completer, c() = willNotProvideSurface. */
    public android.util.Size b;
    public final k1.h_2 i = new k1.h_2();

    public boolean c() {
        return false;
    }
}
