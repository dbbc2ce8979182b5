// Stand-in for CameraX's SupportedOutputSizesSorterLegacy (renamed sorting.LegacySizeSorter; getTargetSize, sensorLandscape, fullFovRatio).
package sorting;

import android.util.Rational;
import android.util.Size;
import core.OutputConfig;

public final class LegacySizeSorter {
    public final l0.b0_2 cameraInfo;
    public final Rational fullFovRatio;
    public final boolean sensorLandscape;

    public LegacySizeSorter(l0.b0_2 cameraInfo, Rational fullFovRatio) {
        this.cameraInfo = cameraInfo;
        this.fullFovRatio = fullFovRatio;
        this.sensorLandscape = fullFovRatio == null || fullFovRatio.getNumerator() >= fullFovRatio.getDenominator();
    }

    /** The target resolution option, when the config has one. */
    public Size getTargetSize(OutputConfig config) {
        return (Size) config.retrieveOption("camerax.core.imageOutput.targetResolution", null);
    }
}
