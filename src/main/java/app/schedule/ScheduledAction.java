package app.schedule;

import app.media.preload.MediaStreamer;

/**
 * A delayed action of a prewarmed stream for one generation: posted on the stream's handler
 * delayMs later, until it is cancelled or stopped.
 */
public final class ScheduledAction {
    public final Object lock = new Object();
    public final MediaStreamer owner;
    public final long generation;
    public final long delayMs = 3000L;
    public boolean stopped;
    public boolean cancelled;
    public PendingHandle pending;

    public ScheduledAction(MediaStreamer owner, long generation) {
        this.owner = owner;
        this.generation = generation;
        synchronized (lock) {
            pending = new PendingHandle();
            owner.handler.postDelayed(pending, delayMs);
        }
    }

    public void cancel() {
        synchronized (lock) {
            cancelled = true;
            if (pending != null) {
                owner.handler.removeCallbacks(pending);
                pending = null;
            }
        }
    }
}
