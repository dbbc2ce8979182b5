// Stand-in for a CameraX core owner of a feature-group holder (renamed app.lantano.e1_2; h).
package app.lantano;

public class e1_2 {
    public Object h;
}
