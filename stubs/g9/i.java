// Stand-in for kotlin.collections.builders.SetBuilder (renamed g9.i).
package g9;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.LinkedHashSet;

public class i extends AbstractSet implements java.io.Serializable {
    private final LinkedHashSet items = new LinkedHashSet();
    public boolean isReadOnly;

    public void checkIsMutable() {
        if (isReadOnly) throw new UnsupportedOperationException();
    }

    /** build(): makes the set read-only and returns it. */
    public i build() {
        checkIsMutable();
        isReadOnly = true;
        return this;
    }

    @Override
    public int size() { return items.size(); }

    @Override
    public boolean contains(Object o) { return items.contains(o); }

    @Override
    public boolean add(Object element) {
        checkIsMutable();
        return items.add(element);
    }

    @Override
    public boolean remove(Object o) {
        checkIsMutable();
        return items.remove(o);
    }

    @Override
    public Iterator iterator() {
        Iterator it = items.iterator();
        return new Iterator() {
            public boolean hasNext() { return it.hasNext(); }
            public Object next() { return it.next(); }
            public void remove() { checkIsMutable(); it.remove(); }
        };
    }
}
