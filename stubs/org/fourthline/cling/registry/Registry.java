// Stand-in for org.fourthline.cling.registry.Registry (Cling 2.x): the known devices and the listeners that hear changes.
package org.fourthline.cling.registry;

import java.util.Collection;

import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.RemoteDevice;
import org.fourthline.cling.model.types.DeviceType;
import org.fourthline.cling.model.types.ServiceType;
import org.fourthline.cling.model.types.UDN;

/**
 * This stub declares only part of Cling's Registry, which also adds devices and holds
 * subscriptions.
 */
public interface Registry {
    void addListener(RegistryListener listener);

    void removeListener(RegistryListener listener);

    Collection<RegistryListener> getListeners();

    Collection<Device> getDevices();

    Collection<Device> getDevices(DeviceType deviceType);

    Collection<Device> getDevices(ServiceType serviceType);

    Device getDevice(UDN udn, boolean rootOnly);

    boolean removeDevice(RemoteDevice device);

    void removeAllRemoteDevices();

    void shutdown();
}
