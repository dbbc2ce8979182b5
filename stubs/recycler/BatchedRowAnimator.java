// Stand-in for androidx.recyclerview.widget.DefaultItemAnimator (renamed recycler.BatchedRowAnimator): pending lists and
// the batches being animated.
package recycler;

import java.util.ArrayList;

public class BatchedRowAnimator extends RowAnimator {
    public final ArrayList pendingRemovals = new ArrayList();
    public final ArrayList pendingAdditions = new ArrayList();
    public final ArrayList pendingMoves = new ArrayList();
    public final ArrayList pendingChanges = new ArrayList();
    public final ArrayList additionsBatches = new ArrayList();
    public final ArrayList movesBatches = new ArrayList();
    public final ArrayList changesBatches = new ArrayList();
    /**
     * Unlike DefaultItemAnimator, only running removals are tracked, not adds, moves or changes.
     */
    public final ArrayList removeAnimations = new ArrayList();
}
