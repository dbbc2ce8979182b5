// Stand-in for androidx.core.view.ViewCompat's static view map (renamed d2.ViewCompatCache).
package d2;

import java.util.WeakHashMap;

public final class ViewCompatCache {
    public static final WeakHashMap cache = m0_2.a;

    private ViewCompatCache() {
    }
}
