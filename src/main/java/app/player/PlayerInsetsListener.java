package app.player;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerInsetsListener implements ControlVisibilityCallback, d2.r_2 {
    public final NativePlayerActivity player;

    public PlayerInsetsListener(NativePlayerActivity player) {
        this.player = player;
    }

    @Override
    public d2.f1_2 c(View view, d2.f1_2 windowInsets) {
        w1.b_2 insets = b0.j_2.w(windowInsets);
        StandardControllerView controller = this.player.controller;
        // Insets must not arrive before the controller is set. Otherwise this throws.
        if (controller == null) {
            Intrinsics.throwUninitializedPropertyAccessException("controller");
            throw null;
        }
        controller.applyInsets(insets.a, insets.b, insets.c, insets.d);
        return windowInsets;
    }

    @Override
    public void onTriggered() {
        this.player.applyImmersiveMode();
    }
}
