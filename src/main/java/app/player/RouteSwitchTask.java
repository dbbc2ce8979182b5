/*
 * Runs one of two UI actions, chosen by mode. Mode 0 treats the target as a NativePlayerActivity:
 * it applies a screen scale mode, saves it for the current variant, shows a toast and sends a
 * screenscalemodechange event. Any other mode treats the target as an OfflineRecoveryActivity and
 * switches the startup route by relaunching MainActivity, but only when the device is online and
 * the route index exists. A target of the wrong type for the mode throws ClassCastException.
 */
package app.player;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.widget.Toast;

import com.elneto.mobile.MainActivity;
import com.elneto.mobile.startup.OfflineRecoveryActivity;

import app.startup.StartupConfig;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import org.json.JSONObject;
import kotlin.collections.CollectionsKt;

public final class RouteSwitchTask implements Function0 {

    public final int mode;
    public final h.k_2 target;
    /**
     * The scale mode value in mode 0, or an index into StartupConfig.candidates otherwise.
     */
    public final int routeIndex;

    public RouteSwitchTask(h.k_2 target, int routeIndex, int mode) {
        this.mode = mode;
        this.target = target;
        this.routeIndex = routeIndex;
    }


    @Override
    public final Object invoke() {
        try {
            switch (this.mode) {
                case 0: {
                    NativePlayerActivity activity = (NativePlayerActivity) this.target;
                    int mode = this.routeIndex;
                    StandardControllerView controller = activity.controller;
                    if (controller == null)
                        Intrinsics.throwUninitializedPropertyAccessException("controller");
                    // The scale is applied to the controller before it is saved. An uninitialized
                    // controller or spec throws before anything is saved.
                    controller.applyScreenScale(mode);
                    NativePlaybackCache cache = NativePlaybackCache.secondaryInstance;
                    NativePlaybackSpec spec = activity.spec;
                    if (spec == null) Intrinsics.throwUninitializedPropertyAccessException("spec");
                    Integer persistedMode = cache.putMode(activity, spec.variantId, mode);
                    // The value returned by putMode is preferred. The requested mode is used only
                    // when putMode returns null.
                    activity.orientationState = persistedMode != null ? persistedMode : Integer.valueOf(mode);
                    // The mode is validated to choose the toast text: validated 5 means fill, 3
                    // means stretch, and anything else, including null, means fit.
                    Integer toastMode = NativePlaybackCache.validateMode(mode);
                    String message = toastMode == null || toastMode != 5 ?
                            (toastMode == null || toastMode != 3 ? "画面已适应" : "画面已拉伸") :
                            "画面已填满";
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                    JSONObject event = new JSONObject();
                    Integer finalMode = NativePlaybackCache.validateMode(mode);
                    // The event uses the same mapping: for example, mode 3 sends "stretch", 5
                    // sends "crop", and any other value sends "fit".
                    String scaleModeString = finalMode == null || finalMode != 5
                            ? (finalMode == null || finalMode != 3 ? "fit" : "stretch") : "crop";
                    activity.dispatchEvent("screenscalemodechange", event.put("screenScaleMode", scaleModeString));
                    return Unit.INSTANCE;
                }
                default: {
                    OfflineRecoveryActivity activity = (OfflineRecoveryActivity) this.target;
                    int routeIndex = this.routeIndex;
                    ConnectivityManager cm = null;
                    // A missing service counts as offline.
                    Object systemService = activity.getSystemService(Context.CONNECTIVITY_SERVICE);
                    if (systemService instanceof ConnectivityManager) {
                        cm = (ConnectivityManager) systemService;
                    }
                    boolean hasInternet;
                    Network activeNetwork;
                    NetworkCapabilities capabilities;
                    // The device also counts as offline when there is no active network or its
                    // capabilities cannot be read.
                    if (cm != null && (activeNetwork = cm.getActiveNetwork()) != null
                            && (capabilities = cm.getNetworkCapabilities(activeNetwork)) != null) {
                        // 12 is NetworkCapabilities.NET_CAPABILITY_INTERNET. It means the network
                        // claims internet access, not that access has been verified.
                        hasInternet = capabilities.hasCapability(12);
                    } else {
                        hasInternet = false;
                    }
                    if (!hasInternet) {
                        Toast.makeText(activity, "当前无网络，暂时不能切换线路", Toast.LENGTH_SHORT).show();
                        return Unit.INSTANCE;
                    }
                    // getOrNull returns null for a negative or too-large index, so an invalid
                    // route does nothing and shows no toast.
                    if (CollectionsKt.getOrNull((List) StartupConfig.candidates.getValue(), routeIndex) == null) return Unit.INSTANCE;
                    // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity to the front with
                    // the route index and removes activities above it. The recovery activity then
                    // finishes itself.
                    activity.startActivity(new Intent(activity, MainActivity.class)
                            .putExtra("elneto.startup.routeIndex", routeIndex)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                    activity.finish();
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
