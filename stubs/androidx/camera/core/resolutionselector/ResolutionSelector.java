// Stand-in for androidx.camera.core.resolutionselector.ResolutionSelector (camera-core).
package androidx.camera.core.resolutionselector;

import androidx.camera.core.resolutionselector.ResolutionStrategy;

public final class ResolutionSelector {
    public ResolutionStrategy resolutionStrategy;
}
