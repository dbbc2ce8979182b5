// Stand-in for androidx.camera.core.streamsharing.StreamSharing (camera-core), a target class and one the surface sorter ranks first.
package androidx.camera.core.streamsharing;

public final class StreamSharing {
}
