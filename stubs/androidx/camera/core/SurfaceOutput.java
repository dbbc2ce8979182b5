// Stand-in for androidx.camera.core.SurfaceOutput (camera-core) with its Event and CameraInputInfo.
package androidx.camera.core;

import android.graphics.Rect;
import android.util.Size;
import android.view.Surface;
import java.util.concurrent.Executor;

public interface SurfaceOutput {
    Surface getSurface(Executor executor, Object listener);

    // SurfaceOutput.Event.
    class Event {
        /**
         * Holds only the output, while the library's Event also reports an event code.
         */
        public final Object output;

        public Event(Object output) {
            this.output = output;
        }
    }

    // SurfaceOutput.CameraInputInfo: ctor(size, cropRect, camera, rotation, mirroring).
    final class CameraInputInfo {
        public final Size inputSize;
        public final Rect inputCropRect;
        public final Object cameraInternal;
        public final int rotationDegrees;
        public final boolean mirroring;

        public CameraInputInfo(Size inputSize, Rect inputCropRect, Object cameraInternal, int rotationDegrees, boolean mirroring) {
            this.inputSize = inputSize;
            this.inputCropRect = inputCropRect;
            this.cameraInternal = cameraInternal;
            this.rotationDegrees = rotationDegrees;
            this.mirroring = mirroring;
        }
    }
}
