// Stand-in for androidx.core.graphics.ColorUtils (renamed w1.a_2; e = setAlphaComponent).
package w1;

public final class a_2 {
    private a_2() {
    }

    public static int e(int color, int alpha) {
        return androidx.core.graphics.ColorUtils.setAlphaComponent(color, alpha);
    }
}
