/*
 * Runnable posted against a NativePlayerActivity that, depending on kind, either restarts playback
 * from the beginning or reveals the controls with a short message.
 */
package app.player;

import android.widget.Toast;

import app.media.core.PlayerView;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class PlayerAction implements Runnable {
    public final int kind;
    public final NativePlayerActivity owner;
    public final String value;

    public PlayerAction(NativePlayerActivity owner, String value, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                String value = this.value;
                NativePlayerActivity owner = this.owner;
                // Acts only while the activity's current session key still equals the captured
                // value, so a task queued for an earlier session does nothing.
                if (!Intrinsics.areEqual(owner.computeSessionKey(), value)) return;
                PlayerView playerView = owner.playerView;
                if (playerView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("playerView");
                    throw null;
                }
                // Rewinds to zero, then reports a seeked event with no payload.
                playerView.seekTo(0L);
                owner.dispatchEvent("seeked", null);
                return;
            }
            default: {
                NativePlayerActivity owner = this.owner;
                // Skipped once the activity is finishing or destroyed, since the controls and
                // toast would target a closing window.
                if (owner.isFinishing() || owner.isDestroyed()) return;
                StandardControllerView playerController = owner.controller;
                if (playerController != null) {
                    playerController.showControls();
                    String value = this.value;
                    // A blank or whitespace-only value falls back to a fixed built-in message.
                    String message = StringsKt.isBlank(value) ? "没有更多了" : value;
                    Toast.makeText(owner, message, Toast.LENGTH_SHORT).show();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("controller");
                throw null;
            }
        }
    }
}
