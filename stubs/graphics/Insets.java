// Stand-in for androidx.core.graphics.Insets under the name graphics.Insets (the same insets as w1.b_2).
package graphics;

public class Insets extends androidx.core.graphics.Insets {
    public Insets(int left, int top, int right, int bottom) {
        super(left, top, right, bottom);
    }
}
