// Stand-in for CameraX's futures.ImmediateFuture (renamed tasks.ImmediateFuture; NULL_RESULT = the immediate null future).
package tasks;

public final class ImmediateFuture<V> extends q0.i<V> {
    public static final ImmediateFuture NULL_RESULT = new ImmediateFuture<>(null);

    public ImmediateFuture(V value) {
        super(value);
    }
}
