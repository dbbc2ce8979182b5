// Stand-in for androidx.camera.core.resolutionselector.ResolutionSelector (renamed selection.SizeSelector).
package selection;

public final class SizeSelector {
    public SizeStrategy resolutionStrategy;
}
