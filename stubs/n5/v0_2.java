// Stand-in for androidx.recyclerview.widget.RecyclerView.ViewHolder (renamed n5.v0_2; a = itemView).
package n5;

import android.view.View;

import recycler.RowHolder;

public class v0_2 extends RowHolder {
    public final View a;

    public v0_2(View itemView) {
        super(itemView);
        this.a = itemView;
    }
}
