package cache;

/**
 * A one-entry cache: value is kept under key (the control view keeps a buffered position, a Long,
 * under the duration it was measured for). key 0 and value null mean empty.
 */
public final class ExtractorCache {
    public final int kind;
    public long key;
    public Object value;

    public ExtractorCache(int kind, boolean unused) {
        this.kind = kind;
    }
}
