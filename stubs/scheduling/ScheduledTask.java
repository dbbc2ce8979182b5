// Stand-in for androidx.camera.core.impl.utils.executor.HandlerScheduledFuture (renamed scheduling.ScheduledTask; completerRef).
package scheduling;

import futures.CompletionHandle;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Unlike CameraX's class, this is no ScheduledFuture and holds only the completer.
 */
public class ScheduledTask {
    public final AtomicReference<CompletionHandle> completerRef = new AtomicReference<>();
}
