/*
 * Handles device discovery callbacks. An added device that has the cast device type, or offers the
 * cast service, is stored under its UDN. A removed device is dropped, and the whole session is
 * torn down when its UDN is the one in use. Devices without a UDN are ignored on both paths. A
 * removal with a UDN fires the two change events even if the device was never listed, while an
 * addition fires them only after storing it.
 */
package app.dlna;

import android.content.Context;

import app.cast.CastController;
import app.cast.DeviceListener;
import castmodel.CastEvent;
import app.media.core.MultiHandler;
import com.elneto.mobile.cast.DlnaCastForegroundService;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;

import org.fourthline.cling.model.meta.Device;
import org.json.JSONObject;

/**
 * Keeps DlnaCastController.devicesById in step with discovery and tears down the session when the
 * device it casts to disappears.
 */
public final class DlnaDeviceListener implements DeviceListener {
    @Override
    public final void deviceRemoved(Device device) {
        try {
            String strDeviceUdn = CastController.deviceUdn(device);
            // A missing UDN returns before any removal, so no change events fire.
            if (strDeviceUdn == null) {
                return;
            }
            DlnaCastController.devicesById.remove(strDeviceUdn);
            // The active session is torn down only when the removed UDN is the current deviceId.
            // Pending transport commands are reset first, then the controller and the session
            // identifiers are cleared before status and error are set.
            if (Intrinsics.areEqual(DlnaCastController.deviceId, strDeviceUdn)) {
                DlnaCastController.transportCommands.reset("device_removed");
                DlnaCastController.controller = null;
                DlnaCastController.deviceId = null;
                DlnaCastController.sessionKey = null;
                DlnaCastController.status = "error";
                DlnaCastController.lastError = "投屏设备已离线";
                DlnaCastController.remotePlaybackActive = false;
                DlnaCastController.resetCapabilities();
                WeakReference serviceRef = DlnaCastForegroundService.instance;
                Context context = DlnaCastController.appContext;
                // appContext must already be set; when it is null, the Kotlin helper throws and
                // teardown stops before restoring local playback.
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
                    throw null;
                }
                CameraManagerUtil.stopCastService(context);
                DlnaCastController.restoreLocalPlayback("device_removed");
                // The published state carries reason device_removed, and it goes out before the
                // device-list and state events below.
                DlnaCastController.publishState(new JSONObject().put("reason", "device_removed"));
            }
            MultiHandler multiHandler = DlnaCastController.eventBus;
            multiHandler.trackEvent(CastEvent.CAST_DEVICES_DID_CHANGE, null);
            multiHandler.trackEvent(CastEvent.CAST_STATE_DID_CHANGE, null);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final void deviceAdded(Device device) {
        // Matching the device type is enough on its own, as is offering the cast service; a device
        // matching neither is ignored silently.
        if (Intrinsics.areEqual(device.getType(), CastController.deviceType) || device.findService(CastController.serviceType) != null) {
            String strDeviceUdn = CastController.deviceUdn(device);
            if (strDeviceUdn != null) {
                // put replaces any earlier Device under the same UDN, so a rediscovered device
                // overwrites the stored object and still fires both events.
                DlnaCastController.devicesById.put(strDeviceUdn, device);
                MultiHandler multiHandler = DlnaCastController.eventBus;
                multiHandler.trackEvent(CastEvent.CAST_DEVICES_DID_CHANGE, null);
                multiHandler.trackEvent(CastEvent.CAST_STATE_DID_CHANGE, null);
                return;
            }
        }
    }

    // Rethrows checked exceptions (such as JSONException) unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
