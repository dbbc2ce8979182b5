package e3;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Window insets listeners picked by kind. 5: the download manager's root takes the system bars'
 * insets as its padding, so its content stays clear of the status and navigation bars.
 */
public final class InsetsListener implements OnApplyWindowInsetsListener {
    public final int kind;

    public InsetsListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets bars = insets.a.f(7);
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        return insets;
    }
}
