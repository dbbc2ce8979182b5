// Stand-in for androidx.camera.core.impl.TagBundle (camera-core; values = tag map, DEFAULT =
// emptyBundle).
package androidx.camera.core.impl;

import android.util.ArrayMap;

public class TagBundle {
    public static final TagBundle DEFAULT = new TagBundle(new ArrayMap());
    public final ArrayMap values;

    public TagBundle(ArrayMap values) {
        this.values = values;
    }
}
