// Stand-in for com.google.common.collect.Ordering (renamed x7.Ordering; NATURAL = Ordering.natural()).
package x7;

import java.util.Comparator;

public final class Ordering {
    public static final Comparator NATURAL = com.google.common.collect.Ordering.natural();
}
