// Stand-in for AbstractMapBasedMultimap's values view (renamed x7.MultimapValues; ctor(0, multimap)): every value,
// key by key in map order.
package x7;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class MultimapValues extends AbstractCollection<Object> {
    public final int kind;
    public final MapBackedMultimap multimap;

    public MultimapValues(int kind, MapBackedMultimap multimap) {
        this.kind = kind;
        this.multimap = multimap;
    }

    @Override
    public Iterator<Object> iterator() {
        List<Object> values = new ArrayList<>();
        for (Object collection : multimap.map.values()) {
            values.addAll((Collection<?>) collection);
        }
        return values.iterator();
    }

    @Override
    public int size() {
        return multimap.totalSize;
    }
}
