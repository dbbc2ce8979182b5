// Stand-in for the kotlin.sequences "asSequence" lambda classes merged under aa.p_2 (kind 4 Iterable.asSequence; also arrays, CharSequence and Iterator sources).
package aa;

import java.util.Arrays;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class p_2 implements kotlin.sequences.Sequence {
    public final int kind;
    public final Object source;

    public p_2(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public Iterator iterator() {
        if (source instanceof Iterable) return ((Iterable) source).iterator();
        if (source instanceof Object[]) return Arrays.asList((Object[]) source).iterator();
        if (source instanceof Iterator) return (Iterator) source;
        CharSequence chars = (CharSequence) source;
        return new Iterator() {
            int index;
            public boolean hasNext() { return index < chars.length(); }
            public Object next() {
                if (index >= chars.length()) throw new NoSuchElementException();
                return chars.charAt(index++);
            }
        };
    }
}
