package insets;

import android.view.View;
import android.view.WindowInsets;

import androidx.core.graphics.Insets;

import d2.f1_2;
import d2.r_2;

/**
 * Pads a view by the system bar and cutout insets it receives (kind 10: the offline recovery root).
 */
public final class InsetsPadding implements r_2 {
    public final int kind;

    public InsetsPadding(int kind) {
        this.kind = kind;
    }

    @Override
    public final f1_2 c(View view, f1_2 insets) {
        Insets bars = insets.getInsets(WindowInsets.Type.systemBars() | WindowInsets.Type.displayCutout());
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        return insets;
    }
}
