/*
 * Function0 bound to an OfflineRecoveryActivity whose int selector picks one of three actions.
 * Selector 0 is the network retry: it is debounced on the activity's lastUpdateTime, then checks
 * whether the active network reports internet capability. When online it relaunches MainActivity
 * as a retry and finishes the recovery screen; when offline it updates the description and shows a
 * toast. Selector 1 calls FeatureFlags.apply on the activity. Every other value returns the result
 * of com.bumptech.glide.d_2.i(start). Selectors 0 and 1 return Unit.
 */
package app.startup;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.SystemClock;
import android.widget.Toast;

import kotlin.Unit;
import com.elneto.mobile.MainActivity;
import com.elneto.mobile.download.NativeDownloadManagerActivity;
import com.elneto.mobile.startup.OfflineRecoveryActivity;
import eb.FeatureFlags;

import java.util.Set;

public final class OfflineRecoveryTask implements kotlin.jvm.functions.Function0 {
    public final int field;
    public final OfflineRecoveryActivity start;

    public OfflineRecoveryTask(OfflineRecoveryActivity startupConfig, int field) {
        this.field = field;
        this.start = startupConfig;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (field) {
            case 0: {
                int defaultFlags = OfflineRecoveryActivity.DEFAULT_FLAGS;
                long currentTime = SystemClock.elapsedRealtime();
                // Attempts within 800 ms of the last accepted one are ignored. elapsedRealtime is
                // monotonic, so wall-clock changes cannot defeat this, and start.lastUpdateTime moves only
                // when an attempt is accepted.
                if (currentTime - start.lastUpdateTime < 800L) {
                    return unit;
                }
                start.lastUpdateTime = currentTime;
                Object systemService = start.getSystemService(Context.CONNECTIVITY_SERVICE);
                ConnectivityManager manager = systemService instanceof ConnectivityManager ? (ConnectivityManager) systemService : null;
                Network network;
                NetworkCapabilities networkCapabilities;
                // Capability 12 is NetworkCapabilities.NET_CAPABILITY_INTERNET. A missing
                // connectivity service, no active network or null capabilities all count as
                // offline.
                boolean hasCapability = manager != null && (network = manager.getActiveNetwork()) != null && (networkCapabilities = manager.getNetworkCapabilities(network)) != null ? networkCapabilities.hasCapability(12) : false;
                if (!hasCapability) {
                    // The activity stays open here, so the user can press retry again once the 800
                    // ms window has passed.
                    start.description.setText("当前仍无网络。请检查 Wi-Fi、蜂窝网络、代理或 VPN；下载管理和本地视频仍可使用。");
                    Toast.makeText(start, "网络尚未恢复", Toast.LENGTH_SHORT).show();
                } else {
                    // CLEAR_TOP together with SINGLE_TOP reuses an existing MainActivity in the
                    // task and delivers this intent to it instead of stacking a new one. The
                    // "elneto.startup.retry" extra marks the launch as a retry, and finish() then
                    // removes the recovery screen.
                    start.startActivity(new Intent(start, MainActivity.class).putExtra("elneto.startup.retry", true).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                    start.finish();
                }
                return unit;
            }
            case 1: {
                int defaultFlags = OfflineRecoveryActivity.DEFAULT_FLAGS;
                Set activeStatuses = NativeDownloadManagerActivity.ACTIVE_STATUSES;
                FeatureFlags.apply(start);
                return unit;
            }
            default: {
                int defaultFlags = OfflineRecoveryActivity.DEFAULT_FLAGS;
                // Unlike the other branches, this one returns the call's own result instead of
                // Unit.
                return com.bumptech.glide.d_2.i(start);
            }
        }
    }
}
