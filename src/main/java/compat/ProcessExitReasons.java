package compat;

import android.app.ActivityManager;
import android.app.ApplicationExitInfo;

import java.util.List;

/** The system's record of why this app's earlier processes ended (API 30). */
public final class ProcessExitReasons {
    private ProcessExitReasons() {
    }

    public static List<ApplicationExitInfo> getHistoricalReasons(ActivityManager activityManager, String packageName) {
        return activityManager.getHistoricalProcessExitReasons(packageName, 0, 0);
    }
}
