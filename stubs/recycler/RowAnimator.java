// Stand-in for androidx.recyclerview.widget.RecyclerView.ItemAnimator (renamed recycler.RowAnimator): the durations.
package recycler;

public abstract class RowAnimator {
    public long addDuration = 120;
    public long removeDuration = 120;
    public long moveDuration = 250;
    public long changeDuration = 250;
}
