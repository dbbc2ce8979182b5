// Stand-in for DLNA-Cast's ActionCallbackWrapper(ActionCallback, boolean logging) (renamed app.upnp.QueuedAction): runs the
// wrapped callback's invocation and hands the result on to it.
package app.upnp;

import android.util.Log;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.message.UpnpResponse;

public final class QueuedAction extends ActionCallback {
    private final ActionCallback callback;
    private final boolean logging;

    public QueuedAction(ActionCallback callback, boolean logging) {
        super(callback.getActionInvocation());
        this.callback = callback;
        this.logging = logging;
    }

    @Override
    public void success(ActionInvocation invocation) {
        if (logging) {
            Log.i("DLNACast", "[" + name(invocation) + "] success");
        }
        callback.success(invocation);
    }

    @Override
    public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
        if (logging) {
            Log.e("DLNACast", "[" + name(invocation) + "] error: " + defaultMsg);
        }
        callback.failure(invocation, operation, defaultMsg);
    }

    private static String name(ActionInvocation invocation) {
        return invocation.getAction() == null ? "?" : invocation.getAction().getName();
    }
}
