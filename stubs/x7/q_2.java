// Stand-in for com.google.common.collect.Iterables (renamed x7.q_2; h = getFirst(iterable, default), i = getLast).
package x7;

import com.google.common.collect.Iterables;

public final class q_2 {
    public static Object h(Iterable<?> iterable, Object defaultValue) {
        return Iterables.getFirst(iterable, defaultValue);
    }

    public static Object i(Iterable<?> iterable) {
        return Iterables.getLast(iterable);
    }
}
