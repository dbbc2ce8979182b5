// Stand-in for androidx.camera.camera2.pipe.RequestMetadata (renamed y.NativeEvent).
package y;

public interface NativeEvent {
}
