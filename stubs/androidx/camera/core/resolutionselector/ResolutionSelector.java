// Stand-in for androidx.camera.core.resolutionselector.ResolutionSelector (camera-core).
package androidx.camera.core.resolutionselector;

public final class ResolutionSelector {
    public ResolutionStrategy resolutionStrategy;
}
