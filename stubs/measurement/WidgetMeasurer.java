// Stand-in for androidx.constraintlayout.core.widgets.analyzer.BasicMeasure.Measurer (renamed measurement.WidgetMeasurer).
package measurement;

import layout.Widget;
import measure.WidgetMeasure;

/**
 * Declares only measure; BasicMeasure.Measurer also declares didMeasures.
 */
public interface WidgetMeasurer {
    void measure(Widget widget, WidgetMeasure measure);
}
