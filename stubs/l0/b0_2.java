// Stand-in for androidx.camera.core.impl.CameraInfoInternal (renamed l0.b0_2; f = getCameraId, K = removeSessionCaptureCallback, b = getCameraState).
package l0;

public interface b0_2 {
    String f();

    default void K(p_2 callback) {
    }

    /** getCameraState. */
    default androidx.lifecycle.y_2 b() {
        return null;
    }

    /** getSensorRotationDegrees, getLensFacing, getSupportedResolutions (the output-size collector reads them). */
    default int getSensorRotationDegrees() {
        return 0;
    }

    default int getLensFacing() {
        return 1;
    }

    default java.util.List<android.util.Size> getSupportedResolutions(int format) {
        return java.util.Collections.emptyList();
    }
}
