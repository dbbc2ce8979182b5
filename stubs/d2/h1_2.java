// Stand-in for androidx.core.view.WindowInsetsControllerCompat.Impl26 (renamed d2.h1_2): system UI flags, with light
// navigation bars.
package d2;

import android.view.Window;

public class h1_2 extends g1_2 {
    public h1_2(Window window, u5.i keyboard, int kind) {
        super(window, keyboard, 0);
    }

    @Override
    public void z(boolean light) {
        if (light) {
            window.clearFlags(0x08000000);
            window.addFlags(0x80000000);
        }
        flags(0x10, light);
    }
}
