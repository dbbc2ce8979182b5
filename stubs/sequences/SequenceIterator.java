// Stand-in for kotlin.sequences.SequenceBuilderIterator (renamed sequences.SequenceIterator): yields what its builder block (nextStep) produces.
package sequences;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class SequenceIterator implements Iterator {
    public Iterator nextStep;

    @Override
    public boolean hasNext() { return nextStep != null && nextStep.hasNext(); }

    @Override
    public Object next() {
        if (!hasNext()) throw new NoSuchElementException();
        return nextStep.next();
    }
}
