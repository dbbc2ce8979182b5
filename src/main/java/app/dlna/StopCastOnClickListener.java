/*
 * Clears the cast foreground service's shared started flag whenever a dialog button is clicked,
 * whichever button it was.
 */
package app.dlna;

import android.content.DialogInterface;

import com.elneto.mobile.cast.DlnaCastForegroundService;

public final class StopCastOnClickListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int i) {
        DlnaCastForegroundService.started.set(false);
    }
}
