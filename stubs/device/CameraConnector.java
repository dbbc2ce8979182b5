// Stand-in for camera-pipe's camera-id lister (renamed device.CameraConnector; lock, cachedList = the last id list,
// loadList() = read the ids, cameraManagerProvider, cameraSupport, static publish(scope, ids) = send the list).
package device;

import android.hardware.camera2.CameraManager;
import java.util.Arrays;
import java.util.List;

public class CameraConnector {
    public final Object lock = new Object();
    public List<?> cachedList;
    public javax.inject.Provider<?> cameraManagerProvider;
    public app.camera.coroutines.CameraSupport cameraSupport;

    public List<?> loadList() {
        try {
            List<?> ids = Arrays.asList(((CameraManager) cameraManagerProvider.get()).getCameraIdList());
            synchronized (lock) {
                cachedList = ids;
            }
            return ids;
        } catch (Exception e) {
            return null;
        }
    }

    public static void publish(fa.w_2 scope, List<?> ids) {
        scope.j(ids);
    }
}
