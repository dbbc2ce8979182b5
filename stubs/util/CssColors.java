// Stand-in for androidx.media3.common.util.ColorParser.parseCssColor (renamed util.CssColors.parse); plain: android.graphics.Color.
package util;

import android.graphics.Color;

public final class CssColors {
    private CssColors() {
    }

    public static int parse(String value, boolean alphaHasFloatFormat) {
        return Color.parseColor(value.trim());
    }
}
