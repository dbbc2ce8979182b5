// Stand-in for androidx.camera.camera2.pipe.integration.compat.quirk.PreviewStretchWhenVideoCaptureIsBoundQuirk (package renamed).
package androidx.camera.camera2.compat.quirk;

public final class PreviewStretchWhenVideoCaptureIsBoundQuirk {
}
