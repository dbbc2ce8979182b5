// Stand-in for androidx.camera.core.impl.CameraInfoInternal (renamed l0.b0_2; f = getCameraId).
package l0;

public interface b0_2 {
    String f();
}
