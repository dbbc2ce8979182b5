package app.player;

/**
 * Progress of the return from fullscreen to the app shell: the phase, whether the restore waits
 * for a portrait window, the frames tried, the count of equal snapshots seen in a row, and the
 * last window frame seen.
 */
public final class ShellRestoreState {
    public ShellRestorePhase phase = ShellRestorePhase.IDLE;
    public boolean requirePortrait;
    public int attempts;
    public int stableSnapshots;
    public WindowSnapshot pendingFrame;
}
