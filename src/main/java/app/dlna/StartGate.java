/*
 * Lets a start succeed once: synchronized tryStart returns true only when neither started nor
 * cancelled is set, and resets cancelReason to NONE on every call.
 */
package app.dlna;

public final class StartGate {
    public boolean started;
    public boolean cancelled;
    public PlaybackStopState cancelReason;

    public final synchronized boolean tryStart() {
        this.cancelReason = PlaybackStopState.NONE;
        if (!this.started && !this.cancelled) {
            this.started = true;
            return true;
        }
        return false;
    }
}
