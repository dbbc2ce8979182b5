// Stand-in for com.google.common.util.concurrent.ListenableFuture (renamed listenable.FlowSource).
package listenable;

public interface FlowSource<V> extends b8.p_2<V> {
}
