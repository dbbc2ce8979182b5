// Stand-in for androidx.camera.lifecycle.LifecycleCameraProviderImpl as the shutdown callback sees it (renamed
// scanning.ScanRequest: scanTarget = cameraX, owner = lifecycle owner, shutdownFuture = cameraXShutdownFuture,
// cache/keys = the bound-camera maps, update(cameraX, context) = setCameraX/setContext); scan.ScanRegistry extends it.
package scanning;

import java.util.HashMap;
import java.util.HashSet;

public class ScanRequest extends app.scan.ScanJob {
    public final Object lock = new Object();
    public Object scanTarget;
    public Object owner;
    public com.google.common.util.concurrent.ListenableFuture shutdownFuture;
    public final HashMap cache = new HashMap();
    public final HashSet keys = new HashSet();

    public void update(Object cameraX, Object context) {
        synchronized (lock) {
            scanTarget = cameraX;
            target = cameraX;
        }
    }
}
