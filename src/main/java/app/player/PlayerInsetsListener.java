/*
 * Window insets listener and control-visibility callback for the native player. It forwards inset
 * sizes to the controller view as padding values and re-applies immersive mode when triggered.
 */
package app.player;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerInsetsListener implements ControlVisibilityCallback, androidx.core.view.OnApplyWindowInsetsListener {
    public final NativePlayerActivity player;

    public PlayerInsetsListener(NativePlayerActivity player) {
        this.player = player;
    }

    @Override
    public androidx.core.view.WindowInsetsCompat onApplyWindowInsets(View view, androidx.core.view.WindowInsetsCompat windowInsets) {
        androidx.core.graphics.Insets insets = b0.j_2.w(windowInsets);
        StandardControllerView controller = this.player.controller;
        // The controller must be initialized before any insets are dispatched; otherwise this
        // throws.
        if (controller == null) {
            Intrinsics.throwUninitializedPropertyAccessException("controller");
            throw null;
        }
        controller.applyInsets(insets.left, insets.top, insets.right, insets.bottom);
        // The insets are returned unchanged, so views below still receive them.
        return windowInsets;
    }

    @Override
    public void onTriggered() {
        this.player.applyImmersiveMode();
    }
}
