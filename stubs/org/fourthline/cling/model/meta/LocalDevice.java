// Stand-in for org.fourthline.cling.model.meta.LocalDevice (Cling 2.x): a device hosted by this UpnpService (the app hosts none).
package org.fourthline.cling.model.meta;

import org.fourthline.cling.model.types.DeviceType;

public class LocalDevice extends Device {
    public LocalDevice(DeviceIdentity identity, DeviceType type, DeviceDetails details, Service... services) {
        super(identity, type, details, services);
    }
}
