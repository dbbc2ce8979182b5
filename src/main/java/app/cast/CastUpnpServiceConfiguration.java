/*
 * Extends the Android UPnP configuration to report the four service types held in CastController
 * as exclusive, which Cling uses to limit which discovered services it processes.
 */
package app.cast;

import org.fourthline.cling.android.AndroidUpnpServiceConfiguration;
import org.fourthline.cling.model.types.ServiceType;

public final class CastUpnpServiceConfiguration extends AndroidUpnpServiceConfiguration {
    @Override // org.fourthline.cling.android.AndroidUpnpServiceConfiguration, org.fourthline.cling.UpnpServiceConfiguration
    public final ServiceType[] getExclusiveServiceTypes() {
        return new ServiceType[]{CastController.exclusiveServiceTypeOne, CastController.exclusiveServiceTypeTwo, CastController.exclusiveServiceTypeThree, CastController.exclusiveServiceTypeFour};
    }
}
