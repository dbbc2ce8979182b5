// Stand-in for androidx.camera.core.internal.utils.AspectRatioUtil.CompareAspectRatiosByMappingDistanceToTargetRatio (renamed sizes.RatioDistanceComparator).
package sizes;

import android.util.Rational;
import java.util.Comparator;

public final class RatioDistanceComparator implements Comparator<Rational> {
    public final Rational target;
    public final Rational fullFovRatio;

    public RatioDistanceComparator(Rational target, Rational fullFovRatio) {
        this.target = target;
        this.fullFovRatio = fullFovRatio;
    }

    @Override
    public int compare(Rational a, Rational b) {
        if (a.equals(b)) {
            return 0;
        }
        float goal = target == null ? 0f : target.floatValue();
        return Float.compare(Math.abs(a.floatValue() - goal), Math.abs(b.floatValue() - goal));
    }
}
