// Stand-in for androidx.camera.lifecycle.LifecycleCameraProviderImpl's setCameraX(cameraX, context) (renamed
// app.scan.ScanHandler.handle); implemented by scan.ScanRegistry.
package app.scan;

import android.content.Context;

public interface ScanHandler {
    void handle(app.lantano.ScanTarget cameraX, Context context);
}
