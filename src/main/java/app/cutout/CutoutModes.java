package app.cutout;

import android.view.WindowManager;

/**
 * Display-cutout modes of a window (API 28 and later): enable lets the content extend into the
 * cutout on the short edges, disable returns to the default mode.
 */
public final class CutoutModes {
    private CutoutModes() {
    }

    public static void enable(WindowManager.LayoutParams attrs) {
        attrs.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }

    public static void disable(WindowManager.LayoutParams attrs) {
        attrs.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT;
    }
}
