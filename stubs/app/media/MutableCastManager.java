// Stand-in for androidx.camera.core.impl.MutableTagBundle (renamed app.media.MutableCastManager).
package app.media;

import android.util.ArrayMap;

public class MutableCastManager extends CastManager {
    public MutableCastManager() {
        super(new ArrayMap());
    }

    public static MutableCastManager create() {
        return new MutableCastManager();
    }
}
