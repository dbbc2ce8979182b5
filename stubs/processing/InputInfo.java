// Stand-in for androidx.camera.core.SurfaceOutput.CameraInputInfo (renamed processing.InputInfo; ctor(size, cropRect, camera, rotation, mirroring)).
package processing;

import android.graphics.Rect;
import android.util.Size;

public final class InputInfo {
    public final Size inputSize;
    public final Rect inputCropRect;
    public final Object cameraInternal;
    public final int rotationDegrees;
    public final boolean mirroring;

    public InputInfo(Size inputSize, Rect inputCropRect, Object cameraInternal, int rotationDegrees, boolean mirroring) {
        this.inputSize = inputSize;
        this.inputCropRect = inputCropRect;
        this.cameraInternal = cameraInternal;
        this.rotationDegrees = rotationDegrees;
        this.mirroring = mirroring;
    }
}
