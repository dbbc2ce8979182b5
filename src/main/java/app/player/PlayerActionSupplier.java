/*
 * Runs one of five actions on a NativePlayerActivity; the action is chosen by variant. Variant 0
 * clears and refreshes the controller overlay, and 1 creates a CacheSession from the application
 * context. Variant 2 reports whether the player view's shape matches the initial orientation, and
 * 3 returns the playback position in seconds. Any other variant clears the preload task and resets
 * the controller. Reading controller or playerView before the activity has set it throws
 * UninitializedPropertyAccessException.
 */
package app.player;

import android.content.Context;
import android.view.View;

import app.cache.stream.CacheSession;
import app.media.core.PlayerView;
import controller.ControllerView;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class PlayerActionSupplier implements Function0 {
    public final int variant;
    public final NativePlayerActivity owner;

    public PlayerActionSupplier(NativePlayerActivity owner, int variant) {
        this.variant = variant;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        boolean z;
        switch (this.variant) {
            case 0:
                StandardControllerView controller = this.owner.controller;
                if (controller == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("controller");
                    throw null;
                }
                // The overlay is cleared first so that the refresh that follows draws from the
                // cleared state.
                controller.updateOverlay(null, null, false);
                StandardControllerView controller2 = this.owner.controller;
                if (controller2 != null) {
                    controller2.refresh();
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("controller");
                throw null;
            case 1:
                Context applicationContext = this.owner.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                return new CacheSession(applicationContext);
            case 2:
                int i = this.owner.initialOrientation;
                View playerView = this.owner.playerView;
                if (playerView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("playerView");
                    throw null;
                }
                int width = playerView.getWidth();
                View playerView2 = this.owner.playerView;
                if (playerView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("playerView");
                    throw null;
                }
                int height = playerView2.getHeight();
                // A view that is not yet measured (zero width or height) gives false. When
                // initialOrientation is 1, the view must be at least as tall as it is wide;
                // otherwise it must be at least as wide as it is tall. For example, 1080x1920
                // gives true for 1 and false for any other value, and a square view gives true in
                // both cases.
                if (width > 0 && height > 0) {
                    if (i == 1) {
                        z = true;
                        if (height < width) {
                            z = false;
                        }
                    } else {
                        z = true;
                        if (width < height) {
                            z = false;
                        }
                    }
                } else {
                    z = false;
                }
                return Boolean.valueOf(z);
            case 3:
                PlayerView playerView3 = this.owner.playerView;
                if (playerView3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("playerView");
                    throw null;
                }
                long currentPosition = playerView3.getCurrentPosition();
                // A negative position is clamped to 0 before conversion; for example, 12345 ms
                // gives 12.345.
                if (currentPosition < 0) {
                    currentPosition = 0;
                }
                return Double.valueOf(((double) currentPosition) / 1000.0d);
            default:
                // The preload reference is dropped before the controller reset.
                this.owner.preloadTask = null;
                StandardControllerView controller3 = this.owner.controller;
                if (controller3 != null) {
                    controller3.reset();
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("controller");
                throw null;
        }
    }
}
