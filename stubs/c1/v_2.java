// Stand-in for androidx.camera.view.SurfaceViewImplementation (renamed c1.v_2; e = the SurfaceView, f = its surface callback).
package c1;

import android.view.SurfaceView;

public class v_2 {
    public SurfaceView e;
    public final u_2 f = new u_2(this);
}
