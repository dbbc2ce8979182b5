// Stand-in for androidx.recyclerview.widget.LinearLayoutManager: rows one after another along the orientation.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        // Stored unchecked; the library rejects other orientations with IllegalArgumentException.
        this.orientation = orientation;
        this.reverseLayout = reverseLayout;
    }
}
