// Stand-in for androidx.camera.core.internal.utils.AspectRatioUtil (renamed sizes.AspectRatios).
package sizes;

import android.util.Rational;
import android.util.Size;

public final class AspectRatios {
    public static final Rational RATIO_4_3 = new Rational(4, 3);
    public static final Rational RATIO_3_4 = new Rational(3, 4);
    public static final Rational RATIO_16_9 = new Rational(16, 9);
    public static final Rational RATIO_9_16 = new Rational(9, 16);

    private AspectRatios() {
    }

    public static boolean hasMatchingAspectRatio(Rational ratio, Size size) {
        return ratio != null && new Rational(size.getWidth(), size.getHeight()).equals(ratio);
    }
}
