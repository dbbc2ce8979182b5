// Stand-in for androidx.recyclerview.widget.RecyclerView.Adapter (renamed n5.x_2: a = getItemCount, b = onBindViewHolder,
// c = onCreateViewHolder, d = onViewRecycled). The notify calls re-bind the attached lists.
package n5;

import android.view.ViewGroup;

import java.util.ArrayList;

public abstract class x_2 {
    public final ArrayList<Runnable> observers = new ArrayList<>();

    public abstract int a();

    public abstract void b(v0_2 holder, int position);

    public abstract v0_2 c(ViewGroup parent);

    public void d(v0_2 holder) {
    }

    public final void notifyDataSetChanged() {
        for (Runnable observer : new ArrayList<>(observers)) observer.run();
    }

    public final void notifyItemChanged(int position) {
        notifyDataSetChanged();
    }
}
