// Stand-in for the executor's anonymous Cling Stop callback (DLNA-Cast AvTransportServiceActionImpl; renamed app.upnp.StopAction).
package app.upnp;

import org.fourthline.cling.model.meta.Service;

public final class StopAction extends AvTransportAction {
    public StopAction(BasePlaybackControl executor, UpnpCallback callback, Service service) {
        super("Stop", executor, callback, service);
    }
}
