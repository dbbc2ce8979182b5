// Stand-in for androidx.camera.camera2.pipe.integration.compat.quirk.QuickSuccessiveImageCaptureFailsRepeatingRequestQuirk (package renamed).
package androidx.camera.camera2.compat.quirk;

public final class QuickSuccessiveImageCaptureFailsRepeatingRequestQuirk {
}
