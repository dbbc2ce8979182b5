// Stand-in for androidx.recyclerview.widget.DefaultItemAnimator.MoveInfo (renamed recycler.PendingMove).
package recycler;

public final class PendingMove {
    public final RowHolder holder;
    public final int fromX;
    public final int fromY;
    public final int toX;
    public final int toY;

    public PendingMove(RowHolder holder, int fromX, int fromY, int toX, int toY) {
        this.holder = holder;
        this.fromX = fromX;
        this.fromY = fromY;
        this.toX = toX;
        this.toY = toY;
    }
}
