// Stand-in for androidx.concurrent.futures.CallbackToFutureAdapter.SafeFuture (renamed k1.k_2; T = the delegate future).
package k1;

import com.google.common.util.concurrent.ListenableFuture;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class k_2 implements ListenableFuture<Object> {
    public final WeakReference<h_2> completer;
    public final n_2 T = new n_2();

    public k_2(h_2 completer) {
        this.completer = new WeakReference<>(completer);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        boolean cancelled = T.cancel(mayInterruptIfRunning);
        h_2 c = completer.get();
        if (cancelled && c != null) {
            c.a = null;
            c.b = null;
            if (c.c != null) c.c.h(null);
        }
        return cancelled;
    }

    @Override
    public boolean isCancelled() {
        return T.isCancelled();
    }

    @Override
    public boolean isDone() {
        return T.isDone();
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        return T.get();
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return T.get(timeout, unit);
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        T.addListener(listener, executor);
    }

    @Override
    public String toString() {
        h_2 c = completer.get();
        return "SafeFuture@" + Integer.toHexString(hashCode()) + "[tag=[" + (c == null ? null : c.a) + "], " + T + "]";
    }
}
