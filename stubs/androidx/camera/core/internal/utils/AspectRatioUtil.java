// Stand-in for androidx.camera.core.internal.utils.AspectRatioUtil (camera-core) with its
// CompareAspectRatiosByMappingDistanceToTargetRatio.
package androidx.camera.core.internal.utils;

import android.util.Rational;
import android.util.Size;
import java.util.Comparator;

public final class AspectRatioUtil {
    public static final Rational RATIO_4_3 = new Rational(4, 3);
    public static final Rational RATIO_3_4 = new Rational(3, 4);
    public static final Rational RATIO_16_9 = new Rational(16, 9);
    public static final Rational RATIO_9_16 = new Rational(9, 16);

    private AspectRatioUtil() {
    }

    public static boolean hasMatchingAspectRatio(Rational ratio, Size size) {
        return ratio != null && new Rational(size.getWidth(), size.getHeight()).equals(ratio);
    }

    // AspectRatioUtil.CompareAspectRatiosByMappingDistanceToTargetRatio.
    public static final class CompareAspectRatiosByMappingDistanceToTargetRatio implements Comparator<Rational> {
        public final Rational target;
        public final Rational fullFovRatio;

        public CompareAspectRatiosByMappingDistanceToTargetRatio(Rational target, Rational fullFovRatio) {
            this.target = target;
            this.fullFovRatio = fullFovRatio;
        }

        @Override
        public int compare(Rational a, Rational b) {
            if (a.equals(b)) {
                return 0;
            }
            float goal = target == null ? 0f : target.floatValue();
            // Ranks by plain distance from the target value, ignoring fullFovRatio; the library
            // measures after mapping each ratio onto the full field of view.
            return Float.compare(Math.abs(a.floatValue() - goal), Math.abs(b.floatValue() - goal));
        }
    }
}
