// Stand-in for androidx.camera.camera2.pipe.FrameMetadata (camera-camera2-pipe; c = get(key)).
package androidx.camera.camera2.pipe;

public interface FrameMetadata {
    Object c(Object key);
}
