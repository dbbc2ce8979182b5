package app.dlna;

import app.player.MediaPlaybackError;
import app.player.NativePlayerActivity;

/**
 * The retry action of the playback error dialog (kind 5, CommandRunnable): loads the current source
 * again. error is the failure the dialog shows.
 */
public final class PlayerErrorTask implements kotlin.jvm.functions.Function0 {
    public final NativePlayerActivity activity;
    public final MediaPlaybackError error;
    public final int kind;

    public PlayerErrorTask(NativePlayerActivity activity, MediaPlaybackError error, int kind) {
        this.activity = activity;
        this.error = error;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        activity.reloadCurrentSource();
        return kotlin.Unit.INSTANCE;
    }
}
