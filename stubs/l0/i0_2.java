// Stand-in for CameraX's use-case attach owner (renamed l0.i0_2; a = attach state).
package l0;

public class i0_2 {
    public final b1.f_2 a = new b1.f_2();
}
