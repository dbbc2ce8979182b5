// Stand-in for org.fourthline.cling.model.meta.Device (Cling 2.x; the type parameters are dropped): identity, type, details, services.
package org.fourthline.cling.model.meta;

import org.fourthline.cling.model.types.DeviceType;
import org.fourthline.cling.model.types.ServiceType;

public abstract class Device {
    private final DeviceIdentity identity;
    private final DeviceType type;
    private final DeviceDetails details;
    private final Service[] services;

    protected Device(DeviceIdentity identity, DeviceType type, DeviceDetails details, Service... services) {
        this.identity = identity;
        this.type = type;
        this.details = details;
        this.services = services;
        for (Service service : services) {
            service.setDevice(this);
        }
    }

    public DeviceIdentity getIdentity() {
        return identity;
    }

    public DeviceType getType() {
        return type;
    }

    public DeviceDetails getDetails() {
        return details;
    }

    public Service[] getServices() {
        return services.clone();
    }

    /** The first service of that type (or a later version of it), or null. */
    public Service findService(ServiceType serviceType) {
        // Searches only these services, whereas Cling also searches embedded devices.
        for (Service service : services) {
            if (service.getServiceType().implementsVersion(serviceType)) {
                return service;
            }
        }
        return null;
    }

    public String getDisplayString() {
        String name = details != null && details.getModelDetails() != null ? details.getModelDetails().getModelName() : null;
        String maker = details != null && details.getManufacturerDetails() != null ? details.getManufacturerDetails().getManufacturer() : null;
        StringBuilder sb = new StringBuilder();
        if (maker != null) {
            sb.append(maker);
        }
        if (name != null) {
            sb.append(sb.length() > 0 ? " " : "").append(name);
        }
        return sb.toString();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Device && getClass() == o.getClass()
                && identity.getUdn().equals(((Device) o).identity.getUdn());
    }

    @Override
    public int hashCode() {
        return identity.getUdn().hashCode();
    }

    @Override
    public String toString() {
        // Always prints Root: true, whereas Cling prints isRoot(), which is false for an embedded
        // device.
        return "(" + getClass().getSimpleName() + ") Identity: " + identity + ", Root: true";
    }
}
