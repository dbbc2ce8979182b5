// Stand-in for com.bumptech.glide.util.pool.FactoryPools.Poolable (renamed pooling.Poolable).
package pooling;

public interface Poolable {
    Verifier getVerifier();

    /** StateVerifier: released = setRecycled. */
    final class Verifier {
        public volatile boolean released;
    }
}
