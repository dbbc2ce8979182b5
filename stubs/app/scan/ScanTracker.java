// Stand-in for androidx.camera.lifecycle.LifecycleCameraRepository's camera map (renamed app.scan.ScanTracker;
// lock, entries = cameraMap, removeEntry = remove the lifecycle camera).
package app.scan;

import androidx.camera.lifecycle.LifecycleCamera;

import java.util.HashMap;
import java.util.Map;

public class ScanTracker extends Presenter {
    public final Object lock = new Object();
    public final Map entries = new HashMap();

    public void removeEntry(LifecycleCamera entry) {
        synchronized (lock) {
            entries.values().remove(entry);
        }
    }
}
