package app.player;

/**
 * The host's "monitor": an R8 kind holder (kind 1) that the host builds but never reads; kept so
 * the host's field stays as recovered.
 */
public final class HostMonitor {
    public final int kind;

    public HostMonitor(int kind) {
        this.kind = kind;
    }
}
