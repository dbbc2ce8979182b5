/*
 * Long-click handler for a SplashView: it plays the long-press haptic on that view, then runs the
 * view's onOpenDiagnostics callback if one is set. It returns true in every case, so the long
 * click is always reported as consumed.
 */
package app.startup;

import android.view.HapticFeedbackConstants;
import android.view.View;

import kotlin.jvm.functions.Function0;

public final class HapticLongClickListener implements View.OnLongClickListener {
    public final SplashView field;

    public HapticLongClickListener(SplashView field) {
        this.field = field;
    }

    @Override
    public final boolean onLongClick(View view) {
        SplashView splashView = this.field;
        splashView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
        Function0 action = splashView.onOpenDiagnostics;
        if (action != null) {
            action.invoke();
        }

        return true;
    }
}
