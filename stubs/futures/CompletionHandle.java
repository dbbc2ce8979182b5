// Stand-in for androidx.concurrent.futures.CallbackToFutureAdapter.Completer (renamed futures.CompletionHandle;
// cancellationFuture); completes a Guava SettableFuture.
package futures;

import com.google.common.util.concurrent.SettableFuture;

public final class CompletionHandle {
    public final SettableFuture<Object> future = SettableFuture.create();
    public final SettableFuture<Void> cancellationFuture = SettableFuture.create();

    public boolean set(Object value) {
        return future.set(value);
    }

    public boolean setException(Throwable error) {
        return future.setException(error);
    }

    public boolean setCancelled() {
        // Fires cancellation listeners on the completer's own cancel; androidx skips them.
        cancellationFuture.set(null);
        return future.cancel(true);
    }
}
