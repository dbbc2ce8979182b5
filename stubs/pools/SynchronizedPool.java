// Stand-in for androidx.core.util.Pools.SynchronizedPool as used by Glide's FactoryPools (renamed pools.SynchronizedPool).
package pools;

/** A fixed-size pool; acquire gives null when empty, release refuses a full pool or a pooled object. */
public class SynchronizedPool implements ObjectPool {
    private final Object[] pool;
    private int size;

    public SynchronizedPool(int maxPoolSize) {
        if (maxPoolSize <= 0) {
            throw new IllegalArgumentException("The max pool size must be > 0");
        }
        this.pool = new Object[maxPoolSize];
    }

    @Override
    public synchronized Object acquire() {
        if (size == 0) {
            return null;
        }
        int last = --size;
        Object instance = pool[last];
        pool[last] = null;
        return instance;
    }

    @Override
    public synchronized boolean release(Object instance) {
        for (int i = 0; i < size; i++) {
            if (pool[i] == instance) {
                throw new IllegalStateException("Already in the pool!");
            }
        }
        if (size < pool.length) {
            pool[size++] = instance;
            return true;
        }
        return false;
    }
}
