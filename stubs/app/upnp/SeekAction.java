// Stand-in for the executor's anonymous Cling Seek callback (DLNA-Cast AvTransportServiceActionImpl; renamed app.upnp.SeekAction):
// seeks to an "HH:MM:SS" REL_TIME target.
package app.upnp;

import org.fourthline.cling.model.meta.Service;

public final class SeekAction extends AvTransportAction {
    public SeekAction(BasePlaybackControl executor, UpnpCallback callback, Service service, String target) {
        super("Seek", executor, callback, service);
        getActionInvocation().setInput("Unit", "REL_TIME");
        getActionInvocation().setInput("Target", target);
    }
}
