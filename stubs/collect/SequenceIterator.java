// Stand-in for com.google.common.collect.UnmodifiableListIterator (renamed collect.SequenceIterator).
package collect;

import java.util.ListIterator;

public final class SequenceIterator {
    public final ListIterator<Object> real;

    public SequenceIterator(ListIterator<Object> real) {
        this.real = real;
    }
}
