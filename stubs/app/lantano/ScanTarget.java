// Stand-in for androidx.camera.core.CameraX as ProcessCameraProvider creates it (renamed app.lantano.ScanTarget;
// ctor(Context, CameraXConfig.Provider)); the same class as f0.u_2.
package app.lantano;

import android.content.Context;

public class ScanTarget extends f0.u_2 {
    public ScanTarget(Context context, Object configProvider) {
        super(context, configProvider);
    }
}
