package app.player;

import androidx.media3.exoplayer.ExoPlayer;

/**
 * First-frame and stall state of one playback on a backend, read and written by the delayed
 * checks of PlayerSwitchRunnable: which player and session id they belong to, whether the first
 * frame has been rendered, whether playback is stalled or waits for a rebuffer, the pending
 * timeout and stall checks, and the player view that shows errors and states.
 */
public final class PlayerSession {
    public ExoPlayer currentPlayer;
    public String sessionId;
    public boolean firstFrameRendered;
    public boolean stalled;
    public boolean rebufferPending;
    public Runnable timeoutTask;
    public Runnable stallCheckTask;
    public Object playerView;

    /** Back to the state before the first frame: no stall, no rebuffer, no stall check. */
    public void resetPlayback() {
        firstFrameRendered = false;
        stalled = false;
        rebufferPending = false;
        stallCheckTask = null;
    }
}
