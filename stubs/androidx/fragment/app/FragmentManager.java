// Stand-in for androidx.fragment.app.FragmentManager (fragment): the fragments added to a host (none are, here).
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FragmentManager {
    final List<Fragment> added = new ArrayList<>();

    public List<Fragment> getFragments() {
        return Collections.unmodifiableList(new ArrayList<>(added));
    }
}
