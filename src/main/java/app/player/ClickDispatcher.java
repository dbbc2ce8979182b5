/*
 * Turns a view click into one player callback, chosen by the action code passed to the
 * constructor. The callbacks and flags are read from the NativePlayerController at click time, not
 * copied when the dispatcher is built.
 */
package app.player;

import android.view.View;

import player.control.TitleListener;

public final class ClickDispatcher implements View.OnClickListener {

    public final int action;
    public final NativePlayerController owner;

    public ClickDispatcher(NativePlayerController controller, int action) {
        this.action = action;
        this.owner = controller;
    }

    @Override
    public final void onClick(View v) {
        // Codes 0 and 2 both call onBack. Code 3 runs the action-tip callback. Any other code,
        // such as 4 or -1, runs the danmaku settings callback. Each null callback is skipped
        // without error.
        switch (this.action) {
            case 0: {
                TitleListener listener = this.owner.titleCallback;
                if (listener != null) listener.onBack();
                return;
            }
            case 1: {
                NativePlayerController b = this.owner;
                // The switch runs only when both flags are true. If the countdown has not
                // finished, the click is ignored.
                if (b.resolvingImmediateSwitchAvailable && b.countdownFinished) {
                    Runnable cb = b.resolvingImmediateSwitchCallback;
                    if (cb != null) cb.run();
                }
                return;
            }
            case 2: {
                TitleListener listener = this.owner.titleCallback;
                if (listener != null) listener.onBack();
                return;
            }
            case 3: {
                Runnable cb = this.owner.actionTipCallback;
                if (cb != null) cb.run();
                return;
            }
            default: {
                Runnable cb = this.owner.danmakuSettingsCallback;
                if (cb != null) cb.run();
            }
        }
    }
}
