// Stand-in for org.fourthline.cling.controlpoint.ControlPoint (Cling 2.x): searches for devices and runs action callbacks.
package org.fourthline.cling.controlpoint;

import java.util.concurrent.Future;

import org.fourthline.cling.UpnpServiceConfiguration;
import org.fourthline.cling.registry.Registry;

public interface ControlPoint {
    UpnpServiceConfiguration getConfiguration();

    Registry getRegistry();

    /** Searches for all devices (ssdp:all), MX 3 seconds. */
    void search();

    void search(int mxSeconds);

    Future execute(ActionCallback callback);
}
