package compare;

import java.util.Comparator;

import kotlin.collections.IndexedValue;
import kotlin.comparisons.ComparisonsKt;

/**
 * Comparators picked by kind. 1: by the Comparable that the selector (a Function1 in target)
 * gives for each item. 2: IndexedValues by their values under the comparator in target, then by
 * index, so equal values keep their order.
 */
public final class CastCommand implements Comparator {
    public final int kind;
    public final Object target;

    public CastCommand(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final int compare(Object first, Object second) {
        if (kind == 1) {
            kotlin.jvm.functions.Function1 selector = (kotlin.jvm.functions.Function1) target;
            return ComparisonsKt.compareValues((Comparable) selector.invoke(first), (Comparable) selector.invoke(second));
        }
        IndexedValue a = (IndexedValue) first;
        IndexedValue b = (IndexedValue) second;
        int byValue = ((Comparator) target).compare(a.getValue(), b.getValue());
        return byValue != 0 ? byValue : Integer.compare(a.getIndex(), b.getIndex());
    }
}
