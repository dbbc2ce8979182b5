// Stand-in for androidx.core.graphics.ColorUtils' per-thread scratch array (renamed graphics.ThreadLocalBuffers).
package graphics;

public final class ThreadLocalBuffers {
    public static final ThreadLocal xyzBuffer = new ThreadLocal();

    private ThreadLocalBuffers() {
    }
}
