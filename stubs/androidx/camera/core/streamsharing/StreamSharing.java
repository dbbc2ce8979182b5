// Stand-in for androidx.camera.core.streamsharing.StreamSharing (camera-core), a target class.
package androidx.camera.core.streamsharing;

public final class StreamSharing {
}
