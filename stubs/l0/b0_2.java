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
}
