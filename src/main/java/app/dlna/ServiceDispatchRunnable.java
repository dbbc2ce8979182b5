/*
 * A Runnable that forwards its PlaybackStopState to the running DlnaCastForegroundService when it
 * executes, and does nothing if no instance is available. Both mode branches do the same work.
 */
package app.dlna;

import com.elneto.mobile.cast.DlnaCastForegroundService;

public final class ServiceDispatchRunnable implements java.lang.Runnable {

    public final int mode;
    public final app.dlna.PlaybackStopState command;

    public ServiceDispatchRunnable(app.dlna.PlaybackStopState castCommand, int i) {
        this.mode = i;
        this.command = castCommand;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                app.dlna.PlaybackStopState castCommand = this.command;
                // The instance is read when the task runs, not when it is built, so the command
                // goes to whichever service is current at that moment. A null result skips the
                // call.
                DlnaCastForegroundService service = (DlnaCastForegroundService) DlnaCastForegroundService.instance.get();
                if (service != null) {
                    service.handleCommand(castCommand);
                }
                return;
            }
            default: {
                app.dlna.PlaybackStopState castCommand = this.command;
                DlnaCastForegroundService service = (DlnaCastForegroundService) DlnaCastForegroundService.instance.get();
                if (service != null) {
                    service.handleCommand(castCommand);
                }
                return;
            }
        }
    }
}
