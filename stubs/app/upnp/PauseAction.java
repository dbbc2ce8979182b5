// Stand-in for the executor's anonymous Cling Pause callback (DLNA-Cast AvTransportServiceActionImpl; renamed app.upnp.PauseAction).
package app.upnp;

import org.fourthline.cling.model.meta.Service;

public final class PauseAction extends AvTransportAction {
    public PauseAction(BasePlaybackControl executor, UpnpCallback callback, Service service) {
        super("Pause", executor, callback, service);
    }
}
