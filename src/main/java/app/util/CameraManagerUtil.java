/*
 * Builds a NetworkProfile from the active network's transport and from the device's memory and
 * core count. The transport picks one of two BufferSettings sets. NONE (no connectivity manager,
 * no active network or no capabilities) gets the same set as cellular and OTHER. Tier and cache
 * size keep the NetworkProfile defaults unless one of the checks at the end changes them.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import app.settings.BufferSettings;
import app.settings.NetworkProfile;

/**
 * Looks at the active network and picks the player's buffer settings for it: larger buffers on
 * Wi-Fi and Ethernet, smaller ones on cellular and unknown networks.
 */
public final class CameraManagerUtil {
    private CameraManagerUtil() {
    }

    public static NetworkProfile getNetworkInfo(Context context) {
        NetworkProfile.Type type = NetworkProfile.Type.NONE;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            Network network = cm.getActiveNetwork();
            NetworkCapabilities caps = network != null ? cm.getNetworkCapabilities(network) : null;
            if (caps != null) {
                // The checks run in this order, so a network that reports both Wi-Fi and cellular
                // transports counts as WIFI.
                if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    type = NetworkProfile.Type.WIFI;
                } else if (caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                    type = NetworkProfile.Type.ETHERNET;
                } else if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    type = NetworkProfile.Type.CELLULAR;
                } else {
                    type = NetworkProfile.Type.OTHER;
                }
            }
        }
        BufferSettings settings;
        switch (type) {
            case WIFI:
            case ETHERNET:
                settings = new BufferSettings(30000, 120000, 1500, 3000, 30000);
                break;
            default:
                settings = new BufferSettings(15000, 50000, 1000, 2500, 10000);
                break;
        }
        NetworkProfile info = new NetworkProfile(type, settings);
        // Device tier from memory and cores: low-RAM or small devices are constrained, large ones high.
        android.app.ActivityManager am = (android.app.ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        android.app.ActivityManager.MemoryInfo memory = new android.app.ActivityManager.MemoryInfo();
        if (am != null) {
            am.getMemoryInfo(memory);
        }
        // totalMem stays 0 when there is no ActivityManager, because getMemoryInfo never ran; the
        // size checks below skip a zero total.
        long totalMem = memory.totalMem;
        int cores = Runtime.getRuntime().availableProcessors();
        // 3L << 30 is 3 GiB. For example, 6 cores with 4 GiB fails every test here and below, so
        // the device stays STANDARD with 512 MiB. Without an ActivityManager only the core count
        // can make it CONSTRAINED.
        if ((am != null && am.isLowRamDevice()) || cores <= 4 || (totalMem > 0 && totalMem < 3L << 30)) {
            info.tier = performance.TierLevel.CONSTRAINED;
            info.cacheBytes = 256L * 1024 * 1024;
        } else if (cores >= 8 && totalMem >= 6L << 30) {
            info.tier = performance.TierLevel.HIGH;
            info.cacheBytes = 1024L * 1024 * 1024;
        }
        return info;
    }
}
