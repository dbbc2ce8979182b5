// Stand-in for androidx.recyclerview.widget.StaggeredGridLayoutManager: each row goes to the shortest of spanCount lanes
// (A0 = checkForGaps).
package androidx.recyclerview.widget;

public class StaggeredGridLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    public StaggeredGridLayoutManager(int spanCount, int orientation) {
        this.spanCount = Math.max(1, spanCount);
        this.orientation = orientation;
        this.staggered = true;
    }

    /** Lanes are packed at every layout, so there is never a gap to close; asks for a fresh layout anyway. */
    public boolean A0() {
        requestLayout();
        return false;
    }
}
