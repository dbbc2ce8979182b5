// Stand-in for androidx.collection.LruCache (renamed i1.i; f = get, j = put).
package i1;

public class i extends android.util.LruCache<Object, Object> {
    public i(int maxSize) {
        super(maxSize);
    }

    public Object f(Object key) {
        return get(key);
    }

    public Object j(Object key, Object value) {
        return put(key, value);
    }
}
