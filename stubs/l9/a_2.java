// Stand-in for kotlin.enums.EnumEntries (renamed l9.a_2): the constants of an enum as an immutable list; its iterator is a ba.o_2.
package l9;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.RandomAccess;

public final class a_2 extends AbstractList implements RandomAccess, java.io.Serializable {
    private final Object[] entries;

    public a_2(Object[] entries) { this.entries = entries.clone(); }

    @Override
    public int size() { return entries.length; }

    @Override
    public Object get(int index) { return entries[index]; }

    @Override
    public Iterator iterator() { return new ba.o_2(2, this); }
}
