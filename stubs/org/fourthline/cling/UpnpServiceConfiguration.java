// Stand-in for org.fourthline.cling.UpnpServiceConfiguration (Cling 2.x).
package org.fourthline.cling;

import org.fourthline.cling.model.types.ServiceType;

public interface UpnpServiceConfiguration {
    /** Only devices offering one of these service types are kept; empty means all. */
    ServiceType[] getExclusiveServiceTypes();

    void shutdown();
}
