// Stand-in for androidx.camera.core.impl.CameraPresenceProvider (renamed app.media.PanelType; started, currentCameras,
// listener, executor, scheduleRefresh, f = shutdown). The plain camera has a fixed camera list.
package app.media;

import com.google.common.util.concurrent.MoreExecutors;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public class PanelType {
    public final AtomicBoolean started = new AtomicBoolean(false);
    public List currentCameras = new ArrayList();
    public camera.CameraListener listener;
    public Executor executor = MoreExecutors.directExecutor();

    public void scheduleRefresh(int attemptsLeft, List cameras) {
    }

    public void f() {
        started.set(false);
    }
}
