// Stand-in for androidx.camera.core.impl.CameraControlInternal (renamed l0.d_2; i = setCameraConfig... as the adapter calls it).
package l0;

public interface d_2 {
    void i(androidx.camera.core.impl.CameraConfig config);
}
