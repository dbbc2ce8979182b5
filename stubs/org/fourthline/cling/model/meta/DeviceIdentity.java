// Stand-in for org.fourthline.cling.model.meta.DeviceIdentity (Cling 2.x).
package org.fourthline.cling.model.meta;

import org.fourthline.cling.model.types.UDN;

public class DeviceIdentity {
    private final UDN udn;

    public DeviceIdentity(UDN udn) {
        this.udn = udn;
    }

    public UDN getUdn() {
        return udn;
    }

    @Override
    public String toString() {
        // Omits the Max Age that Cling's toString adds.
        return "(" + getClass().getSimpleName() + ") UDN: " + udn;
    }
}
