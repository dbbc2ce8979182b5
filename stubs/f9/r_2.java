// Stand-in for kotlin.collections.EmptyList (renamed f9.r_2; the field s is INSTANCE).
package f9;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.RandomAccess;

public final class r_2 extends AbstractList implements RandomAccess, Serializable {
    public static final r_2 s = new r_2();

    private r_2() {}

    @Override
    public int size() { return 0; }

    @Override
    public Object get(int index) { throw new IndexOutOfBoundsException("Empty list doesn't contain element at index " + index + "."); }

    @Override
    public String toString() { return "[]"; }
}
