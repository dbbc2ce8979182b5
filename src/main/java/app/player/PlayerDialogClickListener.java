/*
 * Dialog button listener that passes its stored failure to the activity's handleFailure when
 * clicked, whatever its variant.
 */
package app.player;

import android.content.DialogInterface;

public final class PlayerDialogClickListener implements DialogInterface.OnClickListener {
    public final int variant;
    public final NativePlayerActivity activity;
    public final NativePlaybackFailure failure;

    public PlayerDialogClickListener(NativePlayerActivity nativePlayerActivity, NativePlaybackFailure nativePlaybackFailure, int i) {
        this.variant = i;
        this.activity = nativePlayerActivity;
        this.failure = nativePlaybackFailure;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Every variant makes the same call, and the dialog and button index are not used.
        switch (this.variant) {
            case 0:
                this.activity.handleFailure(this.failure);
                break;
            default:
                this.activity.handleFailure(this.failure);
                break;
        }
    }
}
