// Stand-in for androidx.concurrent.futures.ResolvableFuture (renamed k1.n_2; i = setException); on Guava's AbstractFuture.
package k1;

import com.google.common.util.concurrent.AbstractFuture;

public final class n_2 extends AbstractFuture<Object> {
    public boolean h(Object value) {
        return set(value);
    }

    public boolean i(Throwable error) {
        return setException(error);
    }
}
