// Stand-in for androidx.camera.core.ImageInfo (camera-core; d = getRotationDegrees).
package androidx.camera.core;

public interface ImageInfo {
    int d();
}
