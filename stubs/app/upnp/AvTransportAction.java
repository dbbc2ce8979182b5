// Stand-in for the base of the executor's anonymous Cling AVTransport callbacks (DLNA-Cast AvTransportServiceActionImpl):
// builds the invocation with InstanceID 0 and reports success or the failure message through the executor.
package app.upnp;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.message.UpnpResponse;
import org.fourthline.cling.model.meta.Service;

public abstract class AvTransportAction extends ActionCallback {
    protected final BasePlaybackControl executor;
    protected final UpnpCallback callback;

    protected AvTransportAction(String actionName, BasePlaybackControl executor, UpnpCallback callback, Service service) {
        super(new ActionInvocation(service == null ? null : service.getAction(actionName)));
        this.executor = executor;
        this.callback = callback;
        getActionInvocation().setInput("InstanceID", 0L);
    }

    /** The value handed to the callback on success. */
    protected Object result(ActionInvocation invocation) {
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public void success(ActionInvocation invocation) {
        executor.postSuccess(callback, result(invocation));
    }

    @Override
    public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
        executor.postError(callback, defaultMsg);
    }
}
