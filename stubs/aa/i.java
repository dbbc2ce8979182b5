// Stand-in for the kotlin.sequences sequence classes merged under aa.i: kind 0 GeneratorSequence(getInitialValue: Function0, getNextValue: Function1),
// kind 1 TransformingSequence(sequence, transformer: Function1).
package aa;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class i implements kotlin.sequences.Sequence {
    public final int kind;
    public final Object first;
    public final Object second;

    public i(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public Iterator iterator() {
        if (kind == 1) {
            Iterator source = ((kotlin.sequences.Sequence) first).iterator();
            return new Iterator() {
                public boolean hasNext() { return source.hasNext(); }
                public Object next() { return apply(second, source.next()); }
            };
        }
        return new Iterator() {
            /** -2 initial value not fetched, -1 next value not computed, 0 done, 1 item ready */
            int state = -2;
            Object item;

            void compute() {
                item = state == -2 ? ((kotlin.jvm.functions.Function0) first).invoke()
                        : apply(second, item);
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

    private static Object apply(Object function, Object argument) {
        return ((kotlin.jvm.functions.Function1) function).invoke(argument);
    }
}
