// Stand-in for androidx.media3.common.util.HandlerWrapper (renamed v2.EventHandler).
package v2;

import android.os.Handler;

public final class EventHandler {
    public final Handler handler;

    public EventHandler(Handler handler) {
        this.handler = handler;
    }

    public boolean post(Runnable runnable) {
        return handler.post(runnable);
    }

    public boolean postDelayed(Runnable runnable, long delayMs) {
        return handler.postDelayed(runnable, delayMs);
    }

    public void removeCallbacksAndMessages(Object token) {
        handler.removeCallbacksAndMessages(token);
    }
}
