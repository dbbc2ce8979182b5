package app.host;

import app.player.MediaPlaybackError;
import app.player.NativePlayerActivity;

/**
 * Error recovery posted 12 s after a playback error: if the player is still failed on the same
 * session, the current source is loaded again (kind 5).
 */
public final class DeferredTask implements Runnable {
    public final NativePlayerActivity activity;
    public final String sessionKey;
    public final MediaPlaybackError error;
    public final int kind;

    public DeferredTask(NativePlayerActivity activity, String sessionKey, MediaPlaybackError error, int kind) {
        this.activity = activity;
        this.sessionKey = sessionKey;
        this.error = error;
        this.kind = kind;
    }

    @Override
    public void run() {
        NativePlayerActivity a = activity;
        if (a.pendingUiTask == this) {
            a.pendingUiTask = null;
        }
        if (a.finishing || a.isFinishing() || a.playerView == null) {
            return;
        }
        if (sessionKey != null && sessionKey.equals(a.computeSessionKey()) && a.playerView.getCurrentPlayState() == -1
                && (error == null || error.retryable || kind == 5)) {
            a.reloadCurrentSource();
        }
    }
}
