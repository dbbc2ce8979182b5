package player.control;

import android.animation.ValueAnimator;

/**
 * Moves the control view's seek bar along a progress animation: the secondary (buffered) progress
 * when secondary, else the played progress.
 */
public final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final VodControlView view;
    public final boolean secondary;

    public ProgressUpdateListener(VodControlView view, boolean secondary) {
        this.view = view;
        this.secondary = secondary;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int value = (Integer) animation.getAnimatedValue();
        if (secondary) {
            view.seekBar.setSecondaryProgress(value);
        } else {
            view.seekBar.setProgress(value);
        }
    }
}
