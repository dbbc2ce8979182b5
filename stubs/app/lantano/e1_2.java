// Stand-in for a CameraX core owner of a feature-group holder (renamed app.lantano.e1_2; h; c/e/f as the use-case simulation reads them).
package app.lantano;

public class e1_2 {
    public Object h;
    /** SessionConfig-style use-case group: c = effects, e = use cases, f = target frame-rate range. */
    public Object c;
    public Object e;
    public Object f;
}
