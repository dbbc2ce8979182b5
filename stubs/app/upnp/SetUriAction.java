// Stand-in for the executor's anonymous Cling SetAVTransportURI callback (DLNA-Cast AvTransportServiceActionImpl; renamed
// app.upnp.SetUriAction).
package app.upnp;

import org.fourthline.cling.model.meta.Service;

public final class SetUriAction extends AvTransportAction {
    public SetUriAction(String uri, String metadata, BasePlaybackControl executor, UpnpCallback callback, Service service) {
        super("SetAVTransportURI", executor, callback, service);
        getActionInvocation().setInput("CurrentURI", uri);
        getActionInvocation().setInput("CurrentURIMetaData", metadata);
    }
}
