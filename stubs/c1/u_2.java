// Stand-in for SurfaceViewImplementation.SurfaceRequestCallback (renamed c1.u_2; T = surface request, Y = listener,
// s = target size, a0 = surface created, b0 = pending invalidation, c0 = the implementation, a = cancel previous, b = try to complete).
package c1;

import android.util.Size;

public class u_2 {
    public app.lantano.z1_2 T;
    public h_2 Y;
    public Size s;
    public boolean a0;
    public boolean b0;
    public final v_2 c0;

    public u_2(v_2 implementation) {
        this.c0 = implementation;
    }

    public void a() {
        T = null;
    }

    public boolean b() {
        return false;
    }
}
