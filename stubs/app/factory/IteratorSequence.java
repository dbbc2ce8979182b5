// Stand-in for kotlin.sequences.ConstrainedOnceSequence over an iterator (renamed app.factory.IteratorSequence): it can be iterated only once.
package app.factory;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

public final class IteratorSequence implements SequenceIterable {
    private final AtomicReference<Iterator> source;

    public IteratorSequence(Iterator iterator) { this.source = new AtomicReference<>(iterator); }

    @Override
    public Iterator iterator() {
        Iterator it = source.getAndSet(null);
        if (it == null) throw new IllegalStateException("This sequence can be consumed only once.");
        return it;
    }
}
