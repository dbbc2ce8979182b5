// Stand-in for androidx.camera.core.impl.MutableTagBundle (camera-core).
package androidx.camera.core.impl;

import android.util.ArrayMap;
import app.media.CastManager;

public class MutableTagBundle extends CastManager {
    public MutableTagBundle() {
        super(new ArrayMap());
    }

    public static MutableTagBundle create() {
        return new MutableTagBundle();
    }
}
