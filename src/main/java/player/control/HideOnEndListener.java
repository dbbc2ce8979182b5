/*
 * Animator listener that hides part of a player overlay when an animation ends, with mode choosing
 * which part. Mode 0 treats the target as a TitleView and hides both its title container and the
 * view itself. Any other mode treats the target as a VodControlView and hides only its bottom
 * container. The start, cancel and repeat callbacks do nothing for any mode.
 */
package player.control;

import android.animation.Animator;
import android.view.View;
import android.widget.FrameLayout;

public final class HideOnEndListener implements Animator.AnimatorListener {
    /**
     * Selects the cast in onAnimationEnd. It must match the concrete type of target, or that cast
     * throws ClassCastException.
     */
    public final int mode;
    public final FrameLayout target;

    public HideOnEndListener(FrameLayout target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    private final void onEnterAnim(Animator animation) {

    }

    private final void onLeaveAnim(Animator animation) {

    }

    private final void onFadeStart(Animator animation) {

    }

    private final void onFadeEnd(Animator animation) {

    }

    private final void onScaleStart(Animator animation) {

    }

    private final void onScaleEnd(Animator animation) {

    }

    @Override
    public final void onAnimationStart(Animator animation) {
        switch (mode) {
            case 0:

                break;
            case 1:

                break;
            case 2:

                break;
            case 3:

                break;
            case 4:

                break;
            case 5:

                break;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Android calls onAnimationEnd after onAnimationCancel too, so a cancelled animation still
        // hides the target unless its listeners are removed first. TitleView removes them before
        // cancelling its slide-out for this reason.
        switch (mode) {
            case 0:
                TitleView tv = (TitleView) target;
                tv.titleContainer.setVisibility(View.GONE);
                tv.setVisibility(View.GONE);
                break;
            default:
                VodControlView vc = (VodControlView) target;
                vc.bottomContainer.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        switch (mode) {
            case 0:

                break;
            case 1:

                break;
            case 2:

                break;
            case 3:

                break;
            case 4:

                break;
            case 5:

                break;
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
        switch (mode) {
            case 0:

                break;
            case 1:

                break;
            case 2:

                break;
            case 3:

                break;
            case 4:

                break;
            case 5:

                break;
        }
    }
}
