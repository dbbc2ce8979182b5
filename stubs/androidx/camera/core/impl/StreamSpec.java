// Stand-in for androidx.camera.core.impl.StreamSpec (camera-core; AutoValue_StreamSpec).
package androidx.camera.core.impl;

import android.util.Range;
import android.util.Size;
import app.media.CaptureOption;

/**
 * Lacks AutoValue's value-based equals and hashCode, so specs with equal fields still compare
 * unequal.
 */
public final class StreamSpec {
    public final Size resolution;
    public final Size originalConfiguredResolution;
    public final androidx.camera.core.DynamicRange dynamicRange;
    public final int sessionType;
    public final Range<Integer> expectedFrameRateRange;
    public final CaptureOption implementationOptions;
    public final boolean zslDisabled;

    public StreamSpec(Size resolution, Size originalConfiguredResolution, androidx.camera.core.DynamicRange dynamicRange, int sessionType,
                           Range<Integer> expectedFrameRateRange, CaptureOption implementationOptions, boolean zslDisabled) {
        this.resolution = resolution;
        this.originalConfiguredResolution = originalConfiguredResolution;
        this.dynamicRange = dynamicRange;
        this.sessionType = sessionType;
        this.expectedFrameRateRange = expectedFrameRateRange;
        this.implementationOptions = implementationOptions;
        this.zslDisabled = zslDisabled;
    }
}
