// Stand-in for androidx.camera.core.impl.CameraPresenceProvider's listener (renamed camera.CameraListener).
package camera;

public interface CameraListener {
}
