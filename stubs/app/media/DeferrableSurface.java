// Stand-in for androidx.camera.core.impl.DeferrableSurface (renamed app.media.DeferrableSurface; debug counters
// totalCount/usedCount, logState = printGlobalDebugCounts).
package app.media;

import android.util.Log;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

public class DeferrableSurface {
    public static final AtomicInteger totalCount = new AtomicInteger();
    public static final AtomicInteger usedCount = new AtomicInteger();
    public final Object lock = new Object();
    /**
     * Already complete here; in CameraX it completes only once the surface is closed and no longer
     * in use.
     */
    public Future<?> terminationFuture = com.google.common.util.concurrent.Futures.immediateFuture(null);
    public Boolean closed = Boolean.FALSE;
    public int useCount;

    public void logState(String message, int total, int used) {
        Log.d("DeferrableSurface", message + "[total_surfaces=" + total + ", used_surfaces=" + used + "](" + this + "}");
    }
}
