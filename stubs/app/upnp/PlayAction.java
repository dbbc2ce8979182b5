// Stand-in for the executor's anonymous Cling Play callback (DLNA-Cast AvTransportServiceActionImpl; renamed app.upnp.PlayAction).
package app.upnp;

import org.fourthline.cling.model.meta.Service;

public final class PlayAction extends AvTransportAction {
    public PlayAction(BasePlaybackControl executor, UpnpCallback callback, Service service) {
        super("Play", executor, callback, service);
        getActionInvocation().setInput("Speed", "1");
    }
}
