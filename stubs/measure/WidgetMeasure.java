// Stand-in for androidx.constraintlayout.core.widgets.analyzer.BasicMeasure.Measure (renamed measure.WidgetMeasure).
package measure;

public final class WidgetMeasure {
    /**
     * Ints here; BasicMeasure.Measure holds DimensionBehaviour enums.
     */
    public int horizontalBehavior;
    public int verticalBehavior;
    public int horizontalDimension;
    public int verticalDimension;
    public int measuredWidth;
    public int measuredHeight;
    public int measuredBaseline;
    public boolean measuredHasBaseline;
    public boolean needsSolverPass;
    public int measureStrategy;
}
