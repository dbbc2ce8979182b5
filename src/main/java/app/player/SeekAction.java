package app.player;

import app.lang.Unit;
import app.media.core.PlayerView;
import functions.Task;
import kotlin.jvm.internal.Intrinsics;

/**
 * Task that seeks the activity's player to a fixed position in milliseconds.
 */
public final class SeekAction implements Task {
    public final NativePlayerActivity owner;
    public final long positionMs;

    public SeekAction(NativePlayerActivity owner, long positionMs) {
        this.owner = owner;
        this.positionMs = positionMs;
    }

    @Override
    public final Object invoke() {
        PlayerView playerView = this.owner.playerView;
        if (playerView != null) {
            playerView.seekTo(this.positionMs);
            return Unit.INSTANCE;
        }
        // If playerView is not set yet, this throws instead of skipping the seek.
        Intrinsics.throwUninitializedPropertyAccessException("playerView");
        throw null;
    }
}
