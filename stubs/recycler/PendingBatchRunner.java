// Stand-in for the batch runnables of androidx.recyclerview.widget.DefaultItemAnimator (renamed recycler.PendingBatchRunner;
// kind 0 = moves, 1 = changes, 2 = additions): animates one batch and drops it.
package recycler;

import android.view.View;

import java.util.ArrayList;

public final class PendingBatchRunner implements Runnable {
    public final BatchedRowAnimator animator;
    public final ArrayList batch;
    public final int kind;

    public PendingBatchRunner(BatchedRowAnimator animator, ArrayList batch, int kind) {
        this.animator = animator;
        this.batch = batch;
        this.kind = kind;
    }

    @Override
    public void run() {
        // No end listeners are set here, so no item's finish is ever dispatched, unlike
        // DefaultItemAnimator, whose batch runnables report each item when its animation ends.
        for (Object item : batch) {
            if (kind == 0) {
                View view = ((PendingMove) item).holder.itemView;
                view.animate().translationX(0f).translationY(0f).setDuration(animator.moveDuration).start();
            } else if (kind == 1) {
                PendingChange change = (PendingChange) item;
                if (change.oldHolder != null) {
                    change.oldHolder.itemView.animate().alpha(0f).setDuration(animator.changeDuration).start();
                }
                if (change.newHolder != null) {
                    change.newHolder.itemView.animate().alpha(1f).setDuration(animator.changeDuration).start();
                }
            } else {
                ((RowHolder) item).itemView.animate().alpha(1f).setDuration(animator.addDuration).start();
            }
        }
        batch.clear();
        (kind == 0 ? animator.movesBatches : kind == 1 ? animator.changesBatches : animator.additionsBatches).remove(batch);
    }
}
