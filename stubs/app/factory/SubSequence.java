// Stand-in for kotlin.sequences.SubSequence (renamed app.factory.SubSequence): the items of sequence from startIndex (inclusive) to endIndex (exclusive).
package app.factory;

import java.util.Iterator;

public final class SubSequence<T> implements kotlin.sequences.Sequence<T> {
    public final kotlin.sequences.Sequence<T> sequence;
    public final int startIndex;
    public final int endIndex;

    public SubSequence(kotlin.sequences.Sequence<T> sequence, int startIndex, int endIndex) {
        this.sequence = sequence;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    @Override
    public Iterator<T> iterator() {
        return kotlin.sequences.SequencesKt.take(kotlin.sequences.SequencesKt.drop(sequence, startIndex), endIndex - startIndex).iterator();
    }
}
