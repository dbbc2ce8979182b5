/*
 * Runnable that delivers one device event to the listener held by a DeviceNotifier, reporting a
 * removal or an addition according to its action code, so the callback can be queued and run
 * later.
 */
package app.cast;

import org.fourthline.cling.model.meta.Device;

public final class DeviceTask implements Runnable {

    // 0 notifies a removed device, anything else an added one.
    public final int action;

    public final DeviceNotifier notifier;

    public final Device device;

    public DeviceTask(DeviceNotifier deviceNotifier, Device device, int action) {
        this.action = action;
        this.notifier = deviceNotifier;
        this.device = device;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                // The notifier and its listener must be non-null when run is called, or a
                // NullPointerException is thrown.
                DeviceNotifier deviceNotifier = this.notifier;
                deviceNotifier.listener.deviceRemoved(this.device);
                return;
            default:
                DeviceNotifier deviceNotifier2 = this.notifier;
                deviceNotifier2.listener.deviceAdded(this.device);
                return;
        }
    }
}
