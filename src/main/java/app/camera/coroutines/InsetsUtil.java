package app.camera.coroutines;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

/** Window-insets helpers of the player. */
public final class InsetsUtil {
    private InsetsUtil() {
    }

    /**
     * The room the window keeps for the system bars, caption bar and display cutout (type mask 135),
     * whether or not the bars are shown at the moment.
     */
    public static Insets insetsOf(WindowInsetsCompat insets) {
        return insets.a.f(135);
    }
}
