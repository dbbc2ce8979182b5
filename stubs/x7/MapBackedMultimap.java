// Stand-in for com.google.common.collect.AbstractMapBasedMultimap as built by MultimapBuilder (renamed x7.MapBackedMultimap;
// map, totalSize, valueSupplier, valuesView, createCollection).
package x7;

import com.google.common.base.Supplier;
import java.util.Collection;
import java.util.Map;

public final class MapBackedMultimap {
    public final Map map;
    public int totalSize;
    public Supplier valueSupplier;
    public Collection valuesView;

    public MapBackedMultimap(Map map) {
        this.map = map;
    }

    public Collection createCollection() {
        return (Collection) valueSupplier.get();
    }
}
