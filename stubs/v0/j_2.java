// Stand-in for a CameraX settable-future holder (renamed v0.j_2; o = its completer).
package v0;

public class j_2 {
    public k1.h_2 o;
}
