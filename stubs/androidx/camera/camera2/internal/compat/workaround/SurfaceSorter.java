// Stand-in for androidx.camera.camera2.internal.compat.workaround.SurfaceSorter (camera-camera2).
package androidx.camera.camera2.internal.compat.workaround;

public final class SurfaceSorter {
}
