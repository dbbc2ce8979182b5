package util;

import java.util.Iterator;

/**
 * Outlined hashCode and throw steps shared by the data classes.
 */
public final class HashCombiner {
    private HashCombiner() {
    }

    /** (hash + Long.hashCode(value)) * multiplier, the step a data class hashCode takes for a long field. */
    public static int combineLong(int hash, int multiplier, long value) {
        return (hash + Long.hashCode(value)) * multiplier;
    }

    /** The exception thrown for the element the iterator is at. */
    public static RuntimeException b(Iterator iterator) {
        return new IllegalStateException(String.valueOf(iterator.next()));
    }
}
