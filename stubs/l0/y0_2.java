// Stand-in for androidx.camera.core.impl.DeferrableSurface (renamed l0.y0_2; a() = incrementUseCount,
// e = the termination future).
package l0;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

public class y0_2 {
    public final SettableFuture<Void> termination = SettableFuture.create();
    public final ListenableFuture<Void> e = termination;
    public int useCount;

    public synchronized void a() {
        useCount++;
    }

    public synchronized void close() {
        termination.set(null);
    }
}
