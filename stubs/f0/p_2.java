// Stand-in for CameraX's use-case key in the attached-use-case map (renamed f0.p_2; a = id).
package f0;

public class p_2 {
    public final Object a;

    public p_2(Object id) {
        this.a = id;
    }
}
