// Stand-in for the executor's anonymous Cling GetTransportInfo callback (DLNA-Cast AvTransportServiceActionImpl; renamed
// app.upnp.TransportInfoAction): the callback gets a TransportInfo.
package app.upnp;

import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.support.model.TransportInfo;

public final class TransportInfoAction extends AvTransportAction {
    public TransportInfoAction(BasePlaybackControl executor, UpnpCallback callback, Service service) {
        super("GetTransportInfo", executor, callback, service);
    }

    @Override
    protected Object result(ActionInvocation invocation) {
        return new TransportInfo(invocation.getOutputMap());
    }
}
