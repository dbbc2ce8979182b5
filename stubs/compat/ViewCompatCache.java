// Stand-in for androidx.core.view.ViewCompat's static view map (renamed compat.ViewCompatCache).
package compat;

import java.util.WeakHashMap;

public final class ViewCompatCache {
    public static final WeakHashMap viewCache = d2.m0_2.a;

    private ViewCompatCache() {
    }
}
