// Stand-in for org.fourthline.cling.UpnpService (Cling 2.x).
package org.fourthline.cling;

import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.registry.Registry;

/**
 * Lacks the getProtocolFactory and getRouter that Cling's interface declares.
 */
public interface UpnpService {
    UpnpServiceConfiguration getConfiguration();

    ControlPoint getControlPoint();

    Registry getRegistry();

    void shutdown();
}
