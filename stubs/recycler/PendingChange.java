// Stand-in for androidx.recyclerview.widget.DefaultItemAnimator.ChangeInfo (renamed recycler.PendingChange).
package recycler;

/**
 * Lacks ChangeInfo's from/to coordinates.
 */
public final class PendingChange {
    public final RowHolder oldHolder;
    public final RowHolder newHolder;

    public PendingChange(RowHolder oldHolder, RowHolder newHolder) {
        this.oldHolder = oldHolder;
        this.newHolder = newHolder;
    }
}
