// Stand-in for androidx.constraintlayout.core.widgets.ConstraintWidgetContainer (renamed layout.WidgetContainer).
package layout;

import java.util.ArrayList;

public class WidgetContainer extends Widget {
    public int minWidth;
    public int minHeight;
    public int pass;
    public final ArrayList<Widget> children = new ArrayList<>();
    public final DependencyGraph dependencyGraph = new DependencyGraph();

    /**
     * Does nothing here, while ConstraintWidgetContainer lays out its children.
     */
    public void layout() {
    }

    /** androidx.constraintlayout.core.widgets.analyzer.DependencyGraph (mNeedBuildGraph). */
    public static final class DependencyGraph {
        public boolean needsRebuild;
    }
}
