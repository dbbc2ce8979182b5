// Stand-in for androidx.camera.lifecycle.LifecycleCameraRepositories (renamed scan.ScanCache; entries = repositories
// keyed by device id).
package scan;

import java.util.LinkedHashMap;

public final class ScanCache {
    public static final LinkedHashMap entries = new LinkedHashMap();
}
