/*
 * Mutable retry counter: nextAttempt counts one attempt and clears the waiting flag and the
 * pending delay.
 */
package app.danmaku;

public final class RetryState {
    public long attempts;
    public long delayMs;
    public boolean waiting;

    public final void nextAttempt() {
        this.attempts++;
        this.waiting = false;
        this.delayMs = 0L;
    }
}
