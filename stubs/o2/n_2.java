// Stand-in for androidx.fragment.app.FragmentManager (renamed o2.n_2; q = current state, c = the fragment store,
// whose x() = getFragments).
package o2;

import java.util.ArrayList;
import java.util.List;

public class n_2 {
    public int q = -1;
    public final Store c = new Store();

    public static final class Store {
        final List<Object> added = new ArrayList<>();

        public List x() {
            return new ArrayList<>(added);
        }
    }
}
