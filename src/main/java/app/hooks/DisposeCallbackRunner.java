/*
 * Gives a DisposableHandle whose dispose removes the stored runnable from the holder's handler,
 * cancelling it if it was posted but has not run yet.
 */
package app.hooks;

import kotlinx.coroutines.DisposableHandle;

public final class DisposeCallbackRunner implements DisposableHandle {
    public final HandlerHolder holder;
    public final Runnable block;

    public DisposeCallbackRunner(HandlerHolder holder, Runnable block) {
        this.holder = holder;
        this.block = block;
    }

    @Override
    public final void dispose() {
        this.holder.handler.removeCallbacks(this.block);
    }
}
