// Stand-in for androidx.camera.core.resolutionselector.ResolutionStrategy (renamed selection.SizeStrategy).
package selection;

import android.util.Size;

public final class SizeStrategy {
    public static final SizeStrategy HIGHEST_AVAILABLE = new SizeStrategy(null, 0);

    public final Size boundSize;
    public final int fallbackRule;

    public SizeStrategy(Size boundSize, int fallbackRule) {
        this.boundSize = boundSize;
        this.fallbackRule = fallbackRule;
    }
}
