/*
 * Clears the cast foreground service's shared started flag when the dialog is cancelled, for
 * example by the back button.
 */
package app.dlna;

import android.content.DialogInterface;

import com.elneto.mobile.cast.DlnaCastForegroundService;

public final class CastCancelListener implements DialogInterface.OnCancelListener {
    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialog) {
        DlnaCastForegroundService.started.set(false);
    }
}
