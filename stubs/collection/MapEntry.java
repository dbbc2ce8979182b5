// Stand-in for androidx.arch.core.internal.SafeIterableMap.Entry (renamed collection.MapEntry).
package collection;

public final class MapEntry {
    public final Object key;
    public final Object value;
    public MapEntry next;
    public MapEntry previous;
    /**
     * The real Entry has no such flag.
     */
    boolean removed;

    public MapEntry(Object key, Object value) {
        this.key = key;
        this.value = value;
    }
}
