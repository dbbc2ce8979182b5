// Stand-in for org.fourthline.cling.model.meta.RemoteService (Cling 2.x): a service of a device found on the network.
package org.fourthline.cling.model.meta;

import org.fourthline.cling.model.types.ServiceType;

public class RemoteService extends Service {
    public RemoteService(ServiceType serviceType, Action... actions) {
        super(serviceType, actions);
    }
}
