// Stand-in for androidx.camera.camera2.pipe.integration.compat.quirk.ImageCaptureFailedWhenVideoCaptureIsBoundQuirk (package renamed).
package androidx.camera.camera2.compat.quirk;

public final class ImageCaptureFailedWhenVideoCaptureIsBoundQuirk {
}
