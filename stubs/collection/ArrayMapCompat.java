// Stand-in for androidx.collection.SimpleArrayMap (renamed collection.ArrayMapCompat); on android.util.ArrayMap.
package collection;

import android.util.ArrayMap;

public class ArrayMapCompat {
    private final ArrayMap<Object, Object> map = new ArrayMap<>();

    public Object get(Object key) {
        return map.get(key);
    }

    public Object put(Object key, Object value) {
        return map.put(key, value);
    }
}
