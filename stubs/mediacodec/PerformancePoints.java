// Stand-in for the Media3 MediaCodecPerformancePointCoverageProvider helpers (renamed mediacodec.PerformancePoints):
// ensureSupported checks API 29+, createTargetPoint is the 1280x720@60 AVC target.
package mediacodec;

import android.media.MediaCodecInfo;
import android.os.Build;

public final class PerformancePoints {
    private PerformancePoints() {
    }

    public static void ensureSupported() {
        if (Build.VERSION.SDK_INT < 29) {
            throw new IllegalStateException("Performance points need API 29");
        }
    }

    public static MediaCodecInfo.VideoCapabilities.PerformancePoint createTargetPoint() {
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(1280, 720, 60);
    }
}
