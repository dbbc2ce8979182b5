// Stand-in for com.google.common.collect.ImmutableList / RegularImmutableList over an array (renamed chain.ItemList).
package chain;

import java.util.AbstractList;
import java.util.Arrays;
import java.util.List;

public final class ItemList extends AbstractList<Object> {
    private final Object[] items;

    public ItemList(Object[] items) {
        this.items = items.clone();
    }

    public ItemList(List<?> items) {
        this.items = items.toArray();
    }

    @Override
    public Object get(int index) {
        return items[index];
    }

    @Override
    public int size() {
        return items.length;
    }

    @Override
    public String toString() {
        return Arrays.toString(items);
    }
}
