// Stand-in for androidx.camera.core.impl.CameraInternal (renamed app.media.d0_2; s = getCameraInfoInternal).
package app.media;

public interface d0_2 {
    l0.b0_2 s();
}
