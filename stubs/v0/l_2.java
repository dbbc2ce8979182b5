// Stand-in for androidx.camera.core.processing.SurfaceOutputImpl (renamed v0.l_2; g0 = the close-future completer).
package v0;

public class l_2 {
    public k1.h_2 g0;
}
