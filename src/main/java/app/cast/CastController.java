package app.cast;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import cache.MemoryCache;
import control.DeviceControl;

import org.fourthline.cling.UpnpService;
import org.fourthline.cling.android.AndroidUpnpService;
import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.DeviceIdentity;
import org.fourthline.cling.model.types.ServiceType;
import org.fourthline.cling.model.types.UDADeviceType;
import org.fourthline.cling.model.types.UDAServiceType;
import org.fourthline.cling.model.types.UDN;
import org.fourthline.cling.registry.Registry;

/**
 * The app's copy of DLNA-Cast's DLNACastManager: the bound UPnP service and its binding state, the
 * device search, the registry listeners and the device controls map. Everything is static.
 */
public final class CastController implements DeviceListener {
    public static final CastController INSTANCE = new CastController();
    public static final String tag = "CastManager";

    public static final UDADeviceType deviceType = new UDADeviceType("MediaRenderer");
    public static final ServiceType serviceType = new UDAServiceType("AVTransport");
    public static final ServiceType exclusiveServiceTypeOne = serviceType;
    public static final ServiceType exclusiveServiceTypeTwo = new UDAServiceType("RenderingControl");
    public static final ServiceType exclusiveServiceTypeThree = new UDAServiceType("ContentDirectory");
    public static final ServiceType exclusiveServiceTypeFour = new UDAServiceType("ConnectionManager");

    public static AndroidUpnpService upnpService;
    public static final UpnpServiceConnection serviceConnection = new UpnpServiceConnection();
    public static final DeviceNotifier registryListener = new DeviceNotifier(INSTANCE);
    public static final CopyOnWriteArrayList<DeviceListener> registryListeners = new CopyOnWriteArrayList<>();
    public static final LinkedHashMap<Device, DeviceControlHolder> controls = new LinkedHashMap<>();
    public static long controlEpoch;
    public static Context boundContext;
    public static boolean bound;
    public static boolean binding;
    public static String pendingSearchReason;
    public static String pendingSearchToken;
    public static Object debugSink;
    public static MemoryCache connectionListener;

    private CastController() {
    }

    /** The device's UDN identifier (the id the page uses), or null when it has none. */
    public static String deviceUdn(Device device) {
        DeviceIdentity identity = device != null ? device.getIdentity() : null;
        UDN udn = identity != null ? identity.getUdn() : null;
        return udn != null ? udn.getIdentifierString() : null;
    }

    /** The registry's device with that UDN identifier, or null without a bound service. */
    public static Device findDevice(String id) {
        if (id == null) {
            return null;
        }
        AndroidUpnpService service = upnpService;
        UpnpService upnp = service != null ? service.get() : null;
        Registry registry = upnp != null ? upnp.getRegistry() : null;
        Collection<Device> devices = registry != null ? registry.getDevices() : null;
        if (devices == null) {
            return null;
        }
        for (Device device : devices) {
            if (id.equals(deviceUdn(device))) {
                return device;
            }
        }
        return null;
    }

    /** Releases and forgets the device's control (DLNACastManager.disconnectDevice). */
    public static void removeDevice(Device device) {
        DeviceControlHolder entry;
        synchronized (controls) {
            entry = controls.remove(device);
        }
        if (entry != null) {
            entry.control.release();
        }
    }

    /** Searches the LAN for renderers; without a bound service nothing happens. */
    public static void search() {
        AndroidUpnpService service = upnpService;
        UpnpService upnp = service != null ? service.get() : null;
        if (upnp == null) {
            Log.d("CAST LOG", "search skipped: service not bound");
            return;
        }
        upnp.getControlPoint().search();
    }

    /** Cling has no way to cancel a search; a search still pending for the service binding is dropped. */
    public static void stopSearch(String reason) {
        pendingSearchReason = null;
        pendingSearchToken = null;
        Log.d("CAST LOG", "stopSearch: reason=" + reason);
    }

    /** Adds a listener for device add/remove; each listener is kept once. */
    public static void setDeviceListener(DeviceListener listener) {
        if (listener != null) {
            registryListeners.addIfAbsent(listener);
        }
    }

    /** Forgets the service and the binding flags; with clearContext also the context bound from. */
    public static void resetBinding(String reason, boolean clearContext) {
        AndroidUpnpService service = upnpService;
        if (service != null) {
            Registry registry = service.getRegistry();
            if (registry != null) {
                registry.removeListener(registryListener);
            }
        }
        upnpService = null;
        bound = false;
        binding = false;
        if (clearContext) {
            boundContext = null;
        }
        resetState(reason);
        Log.d("CAST LOG", "binding reset: reason=" + reason + ", clearContext=" + clearContext);
    }

    /** Unbinds the current connection (if any) and resets the binding. */
    public static void releaseConnection(String reason) {
        Context context = boundContext;
        if (context != null) {
            try {
                context.unbindService(serviceConnection);
            } catch (IllegalArgumentException e) {
                Log.d("CAST LOG", "releaseConnection: " + e.getMessage());
            }
        }
        resetBinding(reason, true);
    }

    /** The service died: the connection is released, so the next search binds again. */
    public static void handleServiceLoss(String reason) {
        releaseConnection(reason);
    }

    /** Releases every device control; controls made later belong to a new epoch. */
    public static void resetState(String reason) {
        ArrayList<DeviceControlHolder> entries;
        synchronized (controls) {
            entries = new ArrayList<>(controls.values());
            controls.clear();
            controlEpoch++;
        }
        for (DeviceControlHolder entry : entries) {
            entry.control.release();
        }
        Log.d("CAST LOG", "cast state reset: reason=" + reason + ", controls=" + entries.size());
    }

    @Override
    public void deviceAdded(Device device) {
        for (DeviceListener listener : registryListeners) {
            listener.deviceAdded(device);
        }
    }

    @Override
    public void deviceRemoved(Device device) {
        for (DeviceListener listener : registryListeners) {
            listener.deviceRemoved(device);
        }
    }
}
