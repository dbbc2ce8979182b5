// Stand-in for androidx.core.view.WindowInsetsControllerCompat.Impl30 (kind 1, on the window's WindowInsetsController)
// and Impl20 (kind 0, on the decor view's system UI flags) (renamed d2.g1_2).
package d2;

import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

public class g1_2 extends o0.e_2 {
    public final Window window;
    public final u5.i keyboard;
    public final int kind;

    public g1_2(Window window, u5.i keyboard, int kind) {
        this.window = window;
        this.keyboard = keyboard;
        this.kind = kind;
    }

    protected final WindowInsetsController controller() {
        return kind == 1 ? window.getInsetsController() : null;
    }

    @Override
    public void A(boolean light) {
        WindowInsetsController c = controller();
        if (c != null) {
            c.setSystemBarsAppearance(light ? WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS : 0,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
            return;
        }
        if (light) {
            window.clearFlags(0x04000000);
            window.addFlags(0x80000000);
        }
        flags(0x2000, light);
    }

    @Override
    public void z(boolean light) {
        WindowInsetsController c = controller();
        if (c != null) {
            c.setSystemBarsAppearance(light ? WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS : 0,
                    WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
        }
        // Below API 26 the navigation bar has no light appearance.
    }

    @Override
    public void B() {
        WindowInsetsController c = controller();
        if (c != null) {
            c.show(WindowInsets.Type.statusBars());
            return;
        }
        flags(View.SYSTEM_UI_FLAG_FULLSCREEN, false);
        window.clearFlags(1024);
    }

    @Override
    public void D() {
        WindowInsetsController c = controller();
        if (c != null) {
            c.show(WindowInsets.Type.navigationBars());
            return;
        }
        flags(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION, false);
    }

    @Override
    public void l(int behavior) {
        WindowInsetsController c = controller();
        if (c != null) {
            c.setSystemBarsBehavior(behavior);
            return;
        }
        int immersive = View.SYSTEM_UI_FLAG_IMMERSIVE;
        int sticky = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        // Behavior 0 here sets the immersive flag and 1 clears both flags, the reverse of
        // WindowInsetsControllerCompat, where 0 (show bars by touch) clears both and 1 (default,
        // by swipe) sets immersive.
        if (behavior == 0) {
            flags(sticky, false);
            flags(immersive, true);
        } else if (behavior == 1) {
            flags(immersive | sticky, false);
        } else if (behavior == 2) {
            flags(immersive, false);
            flags(sticky, true);
        }
    }

    @SuppressWarnings("deprecation")
    protected final void flags(int mask, boolean set) {
        View decor = window.getDecorView();
        int current = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(set ? current | mask : current & ~mask);
    }
}
