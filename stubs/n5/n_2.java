// Stand-in for androidx.recyclerview.widget.GapWorker.Task (renamed n5.n_2: a = immediate, b = viewVelocity,
// c = distanceToItem, d = view, e = position).
package n5;

import androidx.recyclerview.widget.RecyclerView;

public final class n_2 {
    public boolean a;
    public int b;
    public int c;
    public RecyclerView d;
    public int e;
}
