/*
 * Tracks the binding of the Android UPnP service and mirrors it into static state on
 * CastController. On connect it stores the service, attaches the shared registry listener once,
 * marks the controller bound and replays any search queued while unbound. On disconnect it
 * detaches the listener, clears the service and flags and resets controller state. A dead binding
 * is passed to CastController.handleServiceLoss.
 */
package app.cast;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import java.util.Arrays;
import java.util.Collection;

import org.fourthline.cling.android.AndroidUpnpService;
import org.fourthline.cling.model.types.UDADeviceType;
import org.fourthline.cling.registry.Registry;
import org.fourthline.cling.registry.RegistryListener;

import debug.DebugLog;

public final class UpnpServiceConnection implements ServiceConnection {
    @Override // android.content.ServiceConnection
    public final void onBindingDied(ComponentName componentName) {
        Log.d("CAST LOG", String.format("[%s] onBindingDied", Arrays.copyOf(new Object[]{componentName.getShortClassName()}, 1)));
        UDADeviceType deviceType = CastController.deviceType;
        CastController.handleServiceLoss("binding_died");
        // The debug report is sent only when a debug sink is set; the log line above is written
        // regardless.
        if (CastController.debugSink != null) {
            DebugLog.report("binding_died:" + componentName.getShortClassName());
        }
    }

    @Override // android.content.ServiceConnection
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // The binder is cast straight to AndroidUpnpService; a binder of another type throws
        // ClassCastException.
        AndroidUpnpService service = (AndroidUpnpService) iBinder;
        // A repeat connect with the same service instance does nothing, so the listener and flags
        // are not touched twice.
        if (CastController.upnpService != service) {
            CastController.upnpService = service;
            Log.d("CAST LOG", String.format("onServiceConnected: [%s]", Arrays.copyOf(new Object[]{componentName.getShortClassName()}, 1)));
            Registry registry = service.getRegistry();
            Collection<RegistryListener> listeners = registry.getListeners();
            // Checking membership first keeps the shared listener from being added twice; a null
            // listener collection counts as not registered.
            if (listeners == null || !listeners.contains(CastController.registryListener)) {
                registry.addListener(CastController.registryListener);
            }
            // Both flags are settled before the replayed search below runs.
            CastController.binding = false;
            UDADeviceType deviceType = CastController.deviceType;
            CastController.bound = true;
            // Retry a search that was requested before the service was bound.
            String str = CastController.pendingSearchReason;
            String str2 = CastController.pendingSearchToken;
            // A replay needs both fields set; they are cleared before search() so the same request
            // is not replayed on a later connect.
            if (str != null && str2 != null) {
                CastController.pendingSearchReason = null;
                CastController.pendingSearchToken = null;
                Log.d("CAST LOG", "search retry after service bound: reason=".concat(str));
                CastController.search();
            }
        }
    }

    @Override // android.content.ServiceConnection
    public final void onServiceDisconnected(ComponentName componentName) {
        Log.d("CAST LOG", String.format("[%s] onServiceDisconnected", Arrays.copyOf(new Object[]{componentName.getShortClassName()}, 1)));
        UDADeviceType deviceType = CastController.deviceType;
        AndroidUpnpService androidUpnpService = CastController.upnpService;
        // The listener is removed from the old registry before the reference is dropped; with no
        // service or no registry this step is skipped.
        if (androidUpnpService != null) {
            Registry registry = androidUpnpService.getRegistry();
            if (registry != null) {
                registry.removeListener(CastController.registryListener);
            }
        }
        CastController.upnpService = null;
        CastController.binding = false;
        CastController.bound = false;
        // Runs after the flags are cleared, so any flag it reads already shows the controller
        // unbound.
        CastController.resetState("service_disconnected");
        Log.d("CAST LOG", "service disconnected state cleared: reason=service_disconnected");
        if (CastController.debugSink != null) {
            DebugLog.report("service_disconnected:" + componentName.getShortClassName());
        }
    }
}
