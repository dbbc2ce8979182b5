// Stand-in for kotlin.collections.ArrayDeque (renamed f9.g_2; its size is the field X).
package f9;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.NoSuchElementException;

public final class g_2 extends AbstractList {
    private final ArrayList items = new ArrayList();
    public int X;

    @Override
    public int size() { return X; }

    @Override
    public Object get(int index) { return items.get(index); }

    @Override
    public Object set(int index, Object element) { return items.set(index, element); }

    @Override
    public void add(int index, Object element) {
        items.add(index, element);
        X = items.size();
        modCount++;
    }

    @Override
    public Object remove(int index) {
        Object removed = items.remove(index);
        X = items.size();
        modCount++;
        return removed;
    }

    public void addLast(Object element) { add(X, element); }

    public void addFirst(Object element) { add(0, element); }

    public Object first() {
        if (X == 0) throw new NoSuchElementException("ArrayDeque is empty.");
        return items.get(0);
    }

    public Object last() {
        if (X == 0) throw new NoSuchElementException("ArrayDeque is empty.");
        return items.get(X - 1);
    }

    public Object removeFirst() {
        if (X == 0) throw new NoSuchElementException("ArrayDeque is empty.");
        return remove(0);
    }

    public Object removeLast() {
        if (X == 0) throw new NoSuchElementException("ArrayDeque is empty.");
        return remove(X - 1);
    }
}
