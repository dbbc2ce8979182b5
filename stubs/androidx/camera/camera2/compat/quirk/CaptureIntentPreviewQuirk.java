// Stand-in for androidx.camera.camera2.pipe.integration.compat.quirk.CaptureIntentPreviewQuirk (package renamed; a = workaroundByCaptureIntentPreview).
package androidx.camera.camera2.compat.quirk;

public interface CaptureIntentPreviewQuirk {
    boolean a();
}
