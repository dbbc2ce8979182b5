// Stand-in for a static int of androidx.core.graphics.PaintCompat (renamed w1.c_2; a).
package w1;

public final class c_2 {
    public static int a;

    private c_2() {
    }
}
