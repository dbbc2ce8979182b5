// Stand-in for androidx.camera.core.impl.CameraControlInternal (camera-core; i = setCameraConfig... as the adapter calls it).
package androidx.camera.core.impl;

public interface CameraControlInternal {
    void i(CameraConfig config);
}
