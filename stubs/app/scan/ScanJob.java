// Stand-in for the unbindAll part of androidx.camera.lifecycle.LifecycleCameraProviderImpl (renamed app.scan.ScanJob:
// target = cameraX, tracker = lifecycleCameraRepository, filter = keys to remove, prepare = checkMainThread).
package app.scan;

import java.util.HashSet;

public class ScanJob {
    public Object target;
    public ScanTracker tracker;
    public HashSet filter;

    public void prepare() {
    }
}
