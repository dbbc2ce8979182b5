package app.mainactivity.tasks;

import app.bridge2.NativeAuthSiteSwitchPreparation;
import app.startup.StartupRoute;

import com.elneto.mobile.MainActivity;

/**
 * Receives the cookie preparation of a selected route; if its navigation is still the current one,
 * the target route is staged and loaded.
 */
public final class PreparationCallback {
    public final MainActivity activity;
    public final long navigationId;
    public final StartupRoute previous;
    public final StartupRoute target;

    public PreparationCallback(MainActivity activity, long navigationId, StartupRoute previous, StartupRoute target) {
        this.activity = activity;
        this.navigationId = navigationId;
        this.previous = previous;
        this.target = target;
    }

    public final void onPrepared(NativeAuthSiteSwitchPreparation preparation) {
        MainActivity activity = this.activity;
        if (activity.navigationCount != navigationId) {
            return;
        }
        activity.pendingRoute = target;
        activity.loadStartupUrl(target.url);
    }
}
