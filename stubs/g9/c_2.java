// Stand-in for kotlin.collections.builders.ListBuilder (renamed g9.c_2).
package g9;

import java.util.ArrayList;

public class c_2 extends f9.d_2 implements java.util.RandomAccess, java.io.Serializable {
    private final ArrayList items;
    public int length;
    public boolean isReadOnly;

    public c_2() { this(10); }

    public c_2(int initialCapacity) { items = new ArrayList(initialCapacity); }

    public void checkIsMutable() {
        if (isReadOnly) throw new UnsupportedOperationException();
    }

    /** build(): makes the list read-only and returns it. */
    public c_2 build() {
        checkIsMutable();
        isReadOnly = true;
        return this;
    }

    @Override
    public int size() { return length; }

    @Override
    public Object get(int index) { return items.get(index); }

    @Override
    public Object set(int index, Object element) {
        checkIsMutable();
        return items.set(index, element);
    }

    @Override
    public void add(int index, Object element) {
        checkIsMutable();
        items.add(index, element);
        length = items.size();
        modCount++;
    }

    @Override
    public Object remove(int index) {
        checkIsMutable();
        Object removed = items.remove(index);
        length = items.size();
        modCount++;
        return removed;
    }
}
