// Stand-in for androidx.camera.core.resolutionselector.ResolutionSelector (renamed selection.SizeSelector).
package selection;

import androidx.camera.core.resolutionselector.ResolutionStrategy;

public final class SizeSelector {
    public ResolutionStrategy resolutionStrategy;
}
