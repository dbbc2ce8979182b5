// Stand-in for the sequence-builder block of kotlin.collections.SlidingWindowKt.windowedIterator (renamed collections.WindowedIteratorTask),
// as used here with size 2, step 2 and partial windows (chunked(2)): it yields the source's items as lists of two, the last one possibly shorter.
package collections;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public final class WindowedIteratorTask implements Iterator<List> {
    public static final int SIZE = 2;
    public final Iterator source;
    /** The builder iterator this block yields to. */
    public Object completion;

    public WindowedIteratorTask(Iterator source, Object completion) {
        this.source = source;
        this.completion = completion;
    }

    @Override
    public boolean hasNext() { return source.hasNext(); }

    @Override
    public List next() {
        if (!source.hasNext()) throw new NoSuchElementException();
        ArrayList window = new ArrayList(SIZE);
        while (window.size() < SIZE && source.hasNext()) window.add(source.next());
        return window;
    }
}
