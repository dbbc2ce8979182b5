// Stand-in for androidx.collection.SimpleArrayMap (used by Glide's Options and CachedHashCodeArrayMap); on android.util.ArrayMap.
package androidx.collection;

public class SimpleArrayMap<K, V> {
    final android.util.ArrayMap<K, V> map = new android.util.ArrayMap<>();

    public V get(Object key) {
        return map.get(key);
    }

    public V put(K key, V value) {
        return map.put(key, value);
    }

    public void putAll(SimpleArrayMap<? extends K, ? extends V> other) {
        map.putAll(other.map);
    }

    public V remove(Object key) {
        return map.remove(key);
    }

    public V removeAt(int index) {
        return map.removeAt(index);
    }

    public boolean containsKey(Object key) {
        return map.containsKey(key);
    }

    public K keyAt(int index) {
        return map.keyAt(index);
    }

    public V valueAt(int index) {
        return map.valueAt(index);
    }

    public V setValueAt(int index, V value) {
        return map.setValueAt(index, value);
    }

    public int size() {
        return map.size();
    }

    public boolean isEmpty() {
        return map.isEmpty();
    }

    public void clear() {
        map.clear();
    }

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof SimpleArrayMap && map.equals(((SimpleArrayMap<?, ?>) other).map);
    }

    @Override
    public int hashCode() {
        return map.hashCode();
    }
}
