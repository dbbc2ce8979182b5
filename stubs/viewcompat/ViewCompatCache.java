// Stand-in for androidx.core.view.ViewCompat's static view map (renamed viewcompat.ViewCompatCache; cache = views).
package viewcompat;

import java.util.WeakHashMap;

public final class ViewCompatCache {
    public static final WeakHashMap cache = d2.m0_2.a;
    public static final WeakHashMap views = d2.m0_2.a;

    private ViewCompatCache() {
    }
}
