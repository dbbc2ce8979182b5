/*
 * Dialog button listener that forwards a NativePlaybackFailure to its NativePlayerHost for
 * reauthentication; every kind value, 0 or otherwise, makes the same requestReauthentication call,
 * and the dialog and button arguments are ignored.
 */
package app.player;

import android.content.DialogInterface;

public final class DialogClickAction implements DialogInterface.OnClickListener {
    public final int kind;
    public final NativePlayerHost owner;
    public final NativePlaybackFailure intent;

    public DialogClickAction(NativePlayerHost owner,
                             NativePlaybackFailure intent, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.intent = intent;
    }

    @Override
    public void onClick(DialogInterface d, int w) {
        switch (kind) {
            case 0: owner.requestReauthentication(intent); break;
            default: owner.requestReauthentication(intent); break;
        }
    }
}
