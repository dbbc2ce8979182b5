// Stand-in for org.fourthline.cling.android.AndroidUpnpServiceConfiguration (Cling 2.x).
package org.fourthline.cling.android;

import org.fourthline.cling.UpnpServiceConfiguration;
import org.fourthline.cling.model.types.ServiceType;

public class AndroidUpnpServiceConfiguration implements UpnpServiceConfiguration {
    @Override
    public ServiceType[] getExclusiveServiceTypes() {
        return new ServiceType[0];
    }

    /**
     * Does nothing here, whereas Cling's configuration shuts down its executor service.
     */
    @Override
    public void shutdown() {}
}
