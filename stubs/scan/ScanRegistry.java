// Stand-in for androidx.camera.lifecycle.LifecycleCameraProviderImpl (camera-lifecycle; renamed scan.ScanRegistry;
// lock, scanState = lifecycleCameraRepository, providerFuture = cameraProviderInitFuture, initFuture =
// cameraXShutdownFuture, g() = unbindAll). The camera is a plain device: bind keeps the use cases and feeds the
// analyzers frames read from the image file named by the system property elneto.camera.frames (see FrameFeeder).
package scan;

import android.content.Context;
import androidx.lifecycle.LifecycleOwner;
import app.lantano.ScanTarget;
import androidx.camera.core.ImageAnalysis;
import java.util.ArrayList;
import java.util.List;

public class ScanRegistry extends scanning.ScanRequest implements app.scan.ScanHandler {
    public ScanState scanState;
    public Object providerFuture;
    public Object initFuture = q0.i.X;
    public ScanTarget cameraX;
    public Context context;
    public final List<FrameFeeder> feeders = new ArrayList<>();

    @Override
    public void handle(ScanTarget cameraX, Context context) {
        synchronized (lock) {
            this.cameraX = cameraX;
            this.target = cameraX;
            this.scanTarget = cameraX;
            this.context = context;
        }
    }

    public Object bind(LifecycleOwner owner, Object selector, Object... useCases) {
        synchronized (lock) {
            for (Object useCase : useCases) {
                if (useCase instanceof ImageAnalysis) {
                    FrameFeeder feeder = new FrameFeeder(owner, (ImageAnalysis) useCase);
                    feeders.add(feeder);
                    feeder.start();
                }
            }
        }
        return cameraX;
    }

    /** unbindAll: stops feeding frames. */
    public void g() {
        synchronized (lock) {
            for (FrameFeeder feeder : feeders) {
                feeder.stop();
            }
            feeders.clear();
        }
    }

    public Object shutdown() {
        g();
        synchronized (lock) {
            providerFuture = null;
            initFuture = q0.i.X;
        }
        return q0.i.X;
    }
}
