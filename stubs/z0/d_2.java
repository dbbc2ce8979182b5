// Stand-in for androidx.camera.core.streamsharing.StreamSharing (renamed z0.d_2).
package z0;

public final class d_2 {
}
