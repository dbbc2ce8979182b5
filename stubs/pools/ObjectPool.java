// Stand-in for androidx.core.util.Pools.Pool as used by Glide's FactoryPools (renamed pools.ObjectPool).
package pools;

public interface ObjectPool {
    Object acquire();

    boolean release(Object instance);
}
