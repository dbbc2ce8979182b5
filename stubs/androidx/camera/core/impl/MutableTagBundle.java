// Stand-in for androidx.camera.core.impl.MutableTagBundle (camera-core).
package androidx.camera.core.impl;

import android.util.ArrayMap;

public class MutableTagBundle extends TagBundle {
    public MutableTagBundle() {
        super(new ArrayMap());
    }

    public static MutableTagBundle create() {
        return new MutableTagBundle();
    }
}
