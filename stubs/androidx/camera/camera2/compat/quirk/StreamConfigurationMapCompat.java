// Stand-in for androidx.camera.camera2.pipe.integration.compat.StreamConfigurationMapCompat (a(format) = getOutputSizes).
package androidx.camera.camera2.compat.quirk;

import android.hardware.camera2.params.StreamConfigurationMap;
import android.util.Size;

public final class StreamConfigurationMapCompat {
    public final StreamConfigurationMap map;

    public StreamConfigurationMapCompat(StreamConfigurationMap map) {
        this.map = map;
    }

    public Size[] a(int format) {
        // Skips the library's caching and quirk-based size filtering.
        return map != null ? map.getOutputSizes(format) : null;
    }
}
