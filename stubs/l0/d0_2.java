// Stand-in for androidx.camera.core.impl.CameraInternal (renamed l0.d0_2; a() = release future).
package l0;

public class d0_2 {
    public b8.p_2 a() {
        return q0.i.X;
    }
}
