// Stand-in for androidx.camera.camera2.internal.compat.workaround.SurfaceSorter (renamed cc.l_2).
package cc;

public final class l_2 {
}
