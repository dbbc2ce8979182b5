// Stand-in for androidx.camera.core.impl.CameraInternal (renamed l0.d0_2; a() = release future).
package l0;

public class d0_2 {
    public com.google.common.util.concurrent.ListenableFuture a() {
        return q0.i.X;
    }
}
