/*
 * Deferred seek: the target is fixed at construction, and invoking before the activity's
 * playerView is assigned throws the uninitialized-property exception instead of seeking.
 */
package app.player;

import kotlin.Unit;
import app.media.core.PlayerView;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Function0 that seeks the activity's player to a fixed position in milliseconds.
 */
public final class SeekAction implements Function0 {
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
        Intrinsics.throwUninitializedPropertyAccessException("playerView");
        throw null;
    }
}
