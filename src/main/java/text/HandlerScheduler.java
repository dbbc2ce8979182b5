package text;

import android.os.Handler;

/** Function2 bound to Handler.postDelayed (kind 3): schedules a task after a delay in ms. */
public final class HandlerScheduler {
    public final int kind;
    public final Handler handler;

    public HandlerScheduler(int kind, Handler handler) {
        this.kind = kind;
        this.handler = handler;
    }

    public Object invoke(Runnable task, Long delayMs) {
        return handler.postDelayed(task, delayMs);
    }

    public boolean schedule(Runnable task, long delayMs) {
        return handler.postDelayed(task, delayMs);
    }
}
