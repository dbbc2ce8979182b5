// Stand-in for androidx.camera.camera2.pipe.RequestMetadata (camera-camera2-pipe).
package androidx.camera.camera2.pipe;

public interface RequestMetadata {
}
