// Stand-in for com.google.common.util.concurrent.ListenableFuture (renamed future.PendingResult).
package future;

public interface PendingResult<V> extends b8.p_2<V> {
}
