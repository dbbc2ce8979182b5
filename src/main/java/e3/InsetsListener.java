package e3;

import android.view.View;

import d2.f1_2;
import d2.r_2;

/**
 * Window insets listeners picked by kind. 5: the download manager's root takes the system bars'
 * insets as its padding, so its content stays clear of the status and navigation bars.
 */
public final class InsetsListener implements r_2 {
    public final int kind;

    public InsetsListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final f1_2 c(View view, f1_2 insets) {
        w1.b_2 bars = insets.a.f(7);
        view.setPadding(bars.a, bars.b, bars.c, bars.d);
        return insets;
    }
}
