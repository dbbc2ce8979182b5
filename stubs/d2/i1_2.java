// Stand-in for androidx.core.view.WindowInsetsControllerCompat.Impl35 (renamed d2.i1_2): the window's
// WindowInsetsController.
package d2;

import android.view.Window;

public class i1_2 extends g1_2 {
    public i1_2(Window window, u5.i keyboard, int kind) {
        super(window, keyboard, 1);
    }
}
