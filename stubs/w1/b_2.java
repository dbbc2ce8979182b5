// Stand-in for androidx.core.graphics.Insets under its renamed name w1.b_2 (a..d = left..bottom, e = NONE, a(...) = of).
package w1;

public class b_2 extends androidx.core.graphics.Insets {
    public static final b_2 e = new b_2(0, 0, 0, 0);
    public final int a;
    public final int b;
    public final int c;
    public final int d;

    public b_2(int left, int top, int right, int bottom) {
        super(left, top, right, bottom);
        this.a = left;
        this.b = top;
        this.c = right;
        this.d = bottom;
    }

    /** Insets.of */
    public static b_2 a(int left, int top, int right, int bottom) {
        return left == 0 && top == 0 && right == 0 && bottom == 0 ? e : new b_2(left, top, right, bottom);
    }

    public static b_2 of(android.graphics.Insets insets) {
        return a(insets.left, insets.top, insets.right, insets.bottom);
    }
}
