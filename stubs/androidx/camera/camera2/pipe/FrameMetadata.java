// Stand-in for androidx.camera.camera2.pipe.FrameMetadata (camera-camera2-pipe).
package androidx.camera.camera2.pipe;

public interface FrameMetadata {
}
