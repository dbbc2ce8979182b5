/*
 * Tests a map entry whose value is a Long and returns true when that value is at most
 * maxPositionMs. For example, with a limit of 5000 an entry holding 5000 passes and one holding
 * 5001 fails.
 */
package app.player;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class MaxValueFilter implements Function1 {
    public final long maxPositionMs;

    public MaxValueFilter(long j) {
        this.maxPositionMs = j;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Map.Entry entry = (Map.Entry) obj;
        Intrinsics.checkNotNullParameter(entry, "<destruct>");
        Object value = entry.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "component2(...)");
        // A value that is not a Long makes this cast throw ClassCastException.
        return (Long) value <= this.maxPositionMs;
    }
}
