// Stand-in for androidx.camera.camera2.pipe.FrameInfo (camera-camera2-pipe).
package androidx.camera.camera2.pipe;

public interface FrameInfo {
}
