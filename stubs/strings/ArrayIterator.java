// Stand-in for kotlin.jvm.internal.ArrayIterator (renamed strings.ArrayIterator), the iterator behind EnumEntries.
package strings;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public class ArrayIterator implements Iterator {
    private final List list;
    private int index;

    public ArrayIterator(List list) { this.list = list; }

    public ArrayIterator(Object[] array) { this(java.util.Arrays.asList(array)); }

    @Override
    public boolean hasNext() { return index < list.size(); }

    @Override
    public Object next() {
        if (!hasNext()) throw new NoSuchElementException();
        return list.get(index++);
    }
}
