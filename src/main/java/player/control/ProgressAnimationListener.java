package player.control;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Drops the control view's reference to a progress animation (secondary or played) when it ends
 * or is cancelled, unless a newer animation has taken its place.
 */
public final class ProgressAnimationListener extends AnimatorListenerAdapter {
    public final VodControlView view;
    public final boolean secondary;

    public ProgressAnimationListener(VodControlView view, boolean secondary) {
        this.view = view;
        this.secondary = secondary;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (secondary) {
            if (view.secondaryProgressAnimator == animation) {
                view.secondaryProgressAnimator = null;
            }
        } else if (view.progressAnimator == animation) {
            view.progressAnimator = null;
        }
    }
}
