// Stand-in for a Media3 preload helper built from the cache data source factory and p3.a0_2 (renamed l8.a_2; role unclear).
package l8;

public class a_2 {
    public final Object first;
    public final Object second;
    // Also CameraX's ZslRingBuffer (T = lock, s = the ArrayDeque of images, X = onRemove callback, x = dequeue).
    public final Object T = new Object();
    public final Object s = new java.util.ArrayDeque();
    public Object X;

    public a_2(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    public Object x() {
        synchronized (T) {
            return ((java.util.ArrayDeque) s).pollLast();
        }
    }

    public void r(androidx.camera.core.processing.SurfaceEdge edge, java.util.Map.Entry entry) {
    }
}
