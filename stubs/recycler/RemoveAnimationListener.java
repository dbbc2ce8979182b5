// Stand-in for the remove-animation listener of androidx.recyclerview.widget.DefaultItemAnimator
// (renamed recycler.RemoveAnimationListener).
package recycler;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

public final class RemoveAnimationListener extends AnimatorListenerAdapter {
    public final BatchedRowAnimator animator;
    public final RowHolder holder;
    public final ViewPropertyAnimator viewAnimator;
    public final View view;

    public RemoveAnimationListener(BatchedRowAnimator animator, RowHolder holder, ViewPropertyAnimator viewAnimator, View view) {
        this.animator = animator;
        this.holder = holder;
        this.viewAnimator = viewAnimator;
        this.view = view;
    }

    /**
     * No remove-finished or all-finished dispatch happens here, unlike DefaultItemAnimator's
     * listener, which reports both.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        viewAnimator.setListener(null);
        view.setAlpha(1f);
        animator.removeAnimations.remove(holder);
    }
}
