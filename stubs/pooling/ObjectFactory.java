// Stand-in for com.bumptech.glide.util.pool.FactoryPools.Factory (renamed pooling.ObjectFactory).
package pooling;

public interface ObjectFactory<T> {
    T create();
}
