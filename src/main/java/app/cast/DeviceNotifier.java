package app.cast;

import android.os.Handler;
import android.os.Looper;

import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.registry.DefaultRegistryListener;
import org.fourthline.cling.registry.Registry;

/** DLNA-Cast's DeviceRegistryImpl: hands registry adds and removes to the listener on the main thread. */
public final class DeviceNotifier extends DefaultRegistryListener {
    public final DeviceListener listener;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public DeviceNotifier(DeviceListener listener) {
        this.listener = listener;
    }

    @Override
    public void deviceAdded(Registry registry, Device device) {
        handler.post(new DeviceTask(this, device, 1));
    }

    @Override
    public void deviceRemoved(Registry registry, Device device) {
        handler.post(new DeviceTask(this, device, 0));
    }
}
