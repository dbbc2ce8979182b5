/*
 * Posted retry step for fullscreen orientation: when run, it calls the host again with the same
 * orientation and generation, raising the attempt count by one, so attempt 2 becomes 3.
 */
package app.player;

public final class DeferredCall implements Runnable {
    public final NativePlayerHost host;
    public final int orientation;
    public final long generation;
    public final int attempt;

    public DeferredCall(NativePlayerHost host, int orientation, long generation, int attempt) {
        this.host = host;
        this.orientation = orientation;
        this.generation = generation;
        this.attempt = attempt;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int nextAttempt = this.attempt + 1;
        this.host.applyFullscreenOrientation(this.orientation, nextAttempt, this.generation);
    }
}
