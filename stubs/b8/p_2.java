// Stand-in for com.google.common.util.concurrent.ListenableFuture (renamed b8.p_2; a = addListener).
package b8;

import com.google.common.util.concurrent.ListenableFuture;
import java.util.concurrent.Executor;

public interface p_2<V> extends ListenableFuture<V> {
    default void a(Runnable listener, Executor executor) {
        addListener(listener, executor);
    }
}
