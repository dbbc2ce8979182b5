// Stand-in for com.google.common.util.concurrent.ListenableFuture as CameraX uses it (renamed q0.b_2).
package q0;

public interface b_2<V> extends b8.p_2<V> {
}
