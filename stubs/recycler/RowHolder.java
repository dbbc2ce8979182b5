// Stand-in for androidx.recyclerview.widget.RecyclerView.ViewHolder as the item animator sees it (renamed recycler.RowHolder).
package recycler;

import android.view.View;

public class RowHolder {
    public final View itemView;

    public RowHolder(View itemView) {
        if (itemView == null) throw new IllegalArgumentException("itemView may not be null");
        this.itemView = itemView;
    }
}
