/*
 * Callback pair that receives device arrivals and departures, as DeviceTask delivers them.
 */
package app.cast;

import org.fourthline.cling.model.meta.Device;

public interface DeviceListener {
    void deviceAdded(Device device);

    void deviceRemoved(Device device);
}
