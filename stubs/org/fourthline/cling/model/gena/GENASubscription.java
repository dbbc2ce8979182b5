// Stand-in for org.fourthline.cling.model.gena.GENASubscription (Cling 2.x): an event subscription to a service.
package org.fourthline.cling.model.gena;

import org.fourthline.cling.model.meta.Service;

public abstract class GENASubscription {
    protected final Service service;
    protected String subscriptionId;

    protected GENASubscription(Service service) {
        this.service = service;
    }

    public Service getService() {
        return service;
    }

    public synchronized String getSubscriptionId() {
        return subscriptionId;
    }
}
