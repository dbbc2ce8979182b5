// Stand-in for the iterator of kotlin.sequences.FilteringSequence (renamed aa.f_2).
package aa;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class f_2 implements Iterator {
    private final g_2 owner;
    private final Iterator source;
    /** -1 unknown, 0 done, 1 next item ready */
    private int state = -1;
    private Object nextItem;

    public f_2(g_2 owner) {
        this.owner = owner;
        this.source = owner.sequence.iterator();
    }

    private void calcNext() {
        while (source.hasNext()) {
            Object item = source.next();
            if (((Boolean) owner.predicate.invoke(item)).booleanValue() == owner.sendWhen) {
                nextItem = item;
                state = 1;
                return;
            }
        }
        state = 0;
    }

    @Override
    public boolean hasNext() {
        if (state == -1) calcNext();
        return state == 1;
    }

    @Override
    public Object next() {
        if (state == -1) calcNext();
        if (state == 0) throw new NoSuchElementException();
        Object result = nextItem;
        nextItem = null;
        state = -1;
        return result;
    }
}
