// Stand-in for kotlin.sequences.SequencesKt (renamed app.factory.SequenceJoiner).
package app.factory;

import java.util.Iterator;

public final class SequenceJoiner {
    private SequenceJoiner() {}

    /** asSequence(iterator) */
    public static SequenceIterable asSequence(Iterator iterator) { return new IteratorSequence(iterator); }
}
