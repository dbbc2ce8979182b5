// Stand-in for kotlin.sequences.GeneratorSequence as R8 merged it under aa.i (kind 0): getInitialValue is a Function0
// and getNextValue a Function1; the sequence ends at the first null.
package aa;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class i implements kotlin.sequences.Sequence {
    public final Object first;
    public final Object second;

    public i(int kind, Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public Iterator iterator() {
        return new Iterator() {
            /** -2 initial value not fetched, -1 next value not computed, 0 done, 1 item ready */
            int state = -2;
            Object item;

            void compute() {
                item = state == -2 ? ((kotlin.jvm.functions.Function0) first).invoke()
                        : ((kotlin.jvm.functions.Function1) second).invoke(item);
                state = item == null ? 0 : 1;
            }

            public boolean hasNext() {
                if (state < 0) compute();
                return state == 1;
            }

            public Object next() {
                if (state < 0) compute();
                if (state == 0) throw new NoSuchElementException();
                state = -1;
                return item;
            }
        };
    }
}
