// Stand-in for androidx.camera.core.impl.TagBundle (renamed app.media.CastManager; values = tag map, DEFAULT =
// emptyBundle).
package app.media;

import android.util.ArrayMap;

public class CastManager {
    public static final CastManager DEFAULT = new CastManager(new ArrayMap());
    public final ArrayMap values;

    public CastManager(ArrayMap values) {
        this.values = values;
    }
}
