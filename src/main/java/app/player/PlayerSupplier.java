/*
 * Four suppliers for NativePlayerHost, chosen by kind. Kinds 0 and 1 build a new callback or
 * bridge on every call, and kind 2 drops the pending request and disposes the controller. Any
 * other kind reports the playback position in seconds.
 */
package app.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PlayerSupplier implements Function0 {
    public final NativePlayerHost owner;
    public final int kind;

    public PlayerSupplier(NativePlayerHost owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                return new NativePlayerCallback(this.owner);
            }
            case 1: {
                return new PlaybackBridge(this.owner);
            }
            case 2: {
                NativePlayerHost owner = this.owner;
                owner.pendingRequest = null;
                owner.controller.dispose();
                return Unit.INSTANCE;
            }
            default: {
                // A negative position is read as 0; e.g. 12345 ms gives 12.345.
                long delay = this.owner.playerView.getCurrentPosition();
                if (delay < 0) {
                    delay = 0;
                }
                // 毫秒转换为秒
                return delay / 1000.0;
            }
        }
    }
}
