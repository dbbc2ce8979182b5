// Stand-in for DLNA-Cast's CastSubscriptionCallback (renamed renderer.TransportSubscription; stateTarget = its listener): a GENA
// subscription to a service's LastChange events. The stand-in renderer sends no events, so only the listener is kept.
package renderer;

import org.fourthline.cling.model.meta.Service;

public final class TransportSubscription {
    public final Service service;
    public final TransportStateTarget stateTarget;

    public TransportSubscription(Service service, TransportStateTarget stateTarget) {
        this.service = service;
        this.stateTarget = stateTarget;
    }
}
