// Stand-in for androidx.camera.camera2.pipe.FrameMetadata (renamed y.EventParams).
package y;

public interface EventParams {
}
