package app.player;

/**
 * Progress of the return from fullscreen to the app shell: the phase, whether the shell was
 * compact, the size waited for, and the last window frame seen.
 */
public final class ShellRestoreState {
    public PlaybackPhase2 phase = PlaybackPhase2.IDLE;
    public boolean compact;
    public int width;
    public int height;
    public WindowSnapshot pendingFrame;
}
