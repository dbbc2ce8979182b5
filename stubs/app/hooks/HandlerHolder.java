// Stand-in for kotlinx.coroutines.android.HandlerDispatcher (kotlinx-coroutines-android; renamed app.hooks.HandlerHolder).
package app.hooks;

import android.os.Handler;
import kotlinx.coroutines.MainCoroutineDispatcher;

/**
 * Lacks the Delay interface the kotlinx class implements.
 */
public abstract class HandlerHolder extends MainCoroutineDispatcher {
    public final Handler handler;

    protected HandlerHolder(Handler handler) {
        this.handler = handler;
    }
}
