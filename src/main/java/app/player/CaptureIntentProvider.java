package app.player;

import android.hardware.camera2.CaptureRequest;

import androidx.camera.camera2.compat.quirk.CaptureIntentPreviewQuirk;
import androidx.camera.camera2.compat.quirk.ImageCaptureFailedForVideoSnapshotQuirk;

import java.util.Iterator;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

/**
 * Supplies a capture-intent override for each capture config, based on device quirks read once at
 * construction.
 */
public final class CaptureIntentProvider implements androidx.camera.camera2.pipe.integration.compat.workaround.TemplateParamsOverride {

    // Flag to determine if preview capture intent quirk is active
    public boolean captureIntentPreview;

    // Flag to determine if image capture for video snapshot is failing
    public boolean imageCaptureFailedForVideoSnapshot;

    public CaptureIntentProvider(androidx.camera.core.impl.Quirks quirks) {
        Intrinsics.checkNotNullParameter(quirks, "quirks");

        // The preview flag is set if any loaded CaptureIntentPreviewQuirk returns true from a().
        // The loop stops at the first match.
        boolean hasPreviewQuirk = false;
        Iterator iterator = quirks.c(CaptureIntentPreviewQuirk.class).iterator();
        while (true) {
            if (iterator.hasNext()) {
                CaptureIntentPreviewQuirk quirk = (CaptureIntentPreviewQuirk) iterator.next();
                if (quirk.a()) {
                    hasPreviewQuirk = true;
                    break;
                }
            } else {
                break;
            }
        }

        this.captureIntentPreview = hasPreviewQuirk;
        this.imageCaptureFailedForVideoSnapshot = quirks.a(ImageCaptureFailedForVideoSnapshotQuirk.class);
    }

    @Override
    public Map a(androidx.camera.camera2.pipe.RequestTemplate captureConfig) {
        // Config type 3 maps to CONTROL_CAPTURE_INTENT 1 (preview) and type 4 to 2 (still
        // capture), each only when its quirk flag is set. A null config or any other case gets
        // an empty map.
        if (captureConfig != null
                && captureConfig.a == 3
                && captureIntentPreview) {
            return kotlin.collections.MapsKt.mapOf(new kotlin.Pair(CaptureRequest.CONTROL_CAPTURE_INTENT, 1));
        } else if (captureConfig != null
                && captureConfig.a == 4
                && imageCaptureFailedForVideoSnapshot) {
            return kotlin.collections.MapsKt.mapOf(new kotlin.Pair(CaptureRequest.CONTROL_CAPTURE_INTENT, 2));
        } else {
            return kotlin.collections.MapsKt.emptyMap();
        }
    }

    /**
     * The no-argument constructor leaves both quirk flags false, so a() always takes the final
     * branch.
     */
    public CaptureIntentProvider() {}
}
