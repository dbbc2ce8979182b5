// Stand-in for com.google.common.util.concurrent.ListenableFuture as a shutdown result (renamed futures.ResultFuture).
package futures;

public interface ResultFuture<V> extends b8.p_2<V> {
}
