// Stand-in for org.fourthline.cling.registry.RegistryImpl (Cling 2.x): remote devices heard on the stand-in LAN (standin.dlna.Lan);
// listeners are called on the registry's own thread, as Cling does.
package org.fourthline.cling.registry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.fourthline.cling.UpnpService;
import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.RemoteDevice;
import org.fourthline.cling.model.types.DeviceType;
import org.fourthline.cling.model.types.ServiceType;
import org.fourthline.cling.model.types.UDN;

import standin.dlna.Lan;

public class RegistryImpl implements Registry {
    protected final UpnpService upnpService;
    private final CopyOnWriteArraySet<RegistryListener> listeners = new CopyOnWriteArraySet<>();
    private final Map<UDN, RemoteDevice> remoteDevices = new LinkedHashMap<>();
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "cling-registry");
        thread.setDaemon(true);
        return thread;
    });

    public RegistryImpl(UpnpService upnpService) {
        this.upnpService = upnpService;
    }

    /** Starts hearing announcements on the LAN. */
    public void start() {
        Lan.attach(this);
    }

    @Override
    public void addListener(RegistryListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(RegistryListener listener) {
        listeners.remove(listener);
    }

    @Override
    public Collection<RegistryListener> getListeners() {
        return Collections.unmodifiableCollection(new ArrayList<>(listeners));
    }

    @Override
    public synchronized Collection<Device> getDevices() {
        return new ArrayList<>(remoteDevices.values());
    }

    @Override
    public synchronized Collection<Device> getDevices(DeviceType deviceType) {
        ArrayList<Device> result = new ArrayList<>();
        for (RemoteDevice device : remoteDevices.values()) {
            // Checks only each root device's own type, while Cling also returns embedded devices
            // of that type.
            if (device.getType().implementsVersion(deviceType)) {
                result.add(device);
            }
        }
        return result;
    }

    @Override
    public synchronized Collection<Device> getDevices(ServiceType serviceType) {
        ArrayList<Device> result = new ArrayList<>();
        for (RemoteDevice device : remoteDevices.values()) {
            if (device.findService(serviceType) != null) {
                result.add(device);
            }
        }
        return result;
    }

    @Override
    public synchronized Device getDevice(UDN udn, boolean rootOnly) {
        // rootOnly is ignored and only root remote devices are found, while Cling also checks
        // local devices and, when rootOnly is false, embedded ones.
        return remoteDevices.get(udn);
    }

    /** An alive announcement or a search reply: a new device is added unless the exclusive service types reject it. */
    public void deviceAlive(RemoteDevice device) {
        ServiceType[] exclusive = upnpService.getConfiguration().getExclusiveServiceTypes();
        if (exclusive != null && exclusive.length > 0) {
            boolean wanted = false;
            for (ServiceType type : exclusive) {
                wanted |= type != null && device.findService(type) != null;
            }
            if (!wanted) {
                return;
            }
        }
        synchronized (this) {
            if (remoteDevices.containsKey(device.getIdentity().getUdn())) {
                return;
            }
            remoteDevices.put(device.getIdentity().getUdn(), device);
        }
        executor.execute(() -> {
            for (RegistryListener listener : listeners) {
                listener.remoteDeviceAdded(this, device);
            }
        });
    }

    /** A byebye announcement. */
    public void deviceGone(UDN udn) {
        RemoteDevice device;
        synchronized (this) {
            device = remoteDevices.get(udn);
        }
        if (device != null) {
            removeDevice(device);
        }
    }

    @Override
    public boolean removeDevice(RemoteDevice device) {
        synchronized (this) {
            if (remoteDevices.remove(device.getIdentity().getUdn()) == null) {
                return false;
            }
        }
        executor.execute(() -> {
            for (RegistryListener listener : listeners) {
                listener.remoteDeviceRemoved(this, device);
            }
        });
        return true;
    }

    @Override
    public void removeAllRemoteDevices() {
        for (Device device : getDevices()) {
            removeDevice((RemoteDevice) device);
        }
    }

    @Override
    public void shutdown() {
        Lan.detach(this);
        for (RegistryListener listener : listeners) {
            listener.beforeShutdown(this);
        }
        synchronized (this) {
            remoteDevices.clear();
        }
        for (RegistryListener listener : listeners) {
            listener.afterShutdown();
        }
        executor.shutdown();
    }
}
