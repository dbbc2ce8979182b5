/*
 * Rebuilds a StartupRoute from the saved-state Bundle and selects it when the activity is alive
 * and has no defaultMode. A null bundle, a missing or unknown key, or selectRoute throwing
 * IllegalStateException leads to activity.resolveRoute() instead.
 */
package tasks;

import android.os.Bundle;

import app.startup.ConfigSource;
import app.startup.StartupRoute;

import com.elneto.mobile.MainActivity;

/**
 * Restores the route saved in onSaveInstanceState (elneto.state.route.*) and selects it again;
 * without a saved route, route resolution starts.
 */
public final class RestoreStateTask implements Runnable {
    public final MainActivity activity;
    public final Bundle state;
    public final int kind;

    public RestoreStateTask(MainActivity activity, Bundle state, int kind) {
        this.activity = activity;
        this.state = state;
        this.kind = kind;
    }

    @Override
    public final void run() {
        MainActivity activity = this.activity;
        // A finishing or destroyed activity gets neither a selected nor a resolved route, so the
        // task just ends.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        StartupRoute route = restoredRoute(state);
        // A non-null defaultMode takes precedence over the saved route, and resolution runs
        // instead.
        if (route != null && activity.defaultMode == null) {
            try {
                activity.selectRoute(route);
                return;
            } catch (IllegalStateException untrusted) {
                // A saved route whose origin is no longer trusted is dropped.
            }
        }
        activity.resolveRoute();
    }

    /**
     * Returns null rather than a partial route when the bundle, its url or its source name is
     * absent; title and allowedHost may be null.
     */
    public static StartupRoute restoredRoute(Bundle state) {
        if (state == null) {
            return null;
        }
        String url = state.getString("elneto.state.route.url");
        String sourceName = state.getString("elneto.state.route.source");
        if (url == null || sourceName == null) {
            return null;
        }
        ConfigSource source;
        try {
            // valueOf throws IllegalArgumentException for a name that matches no ConfigSource
            // constant, and that case is treated like having no saved route.
            source = ConfigSource.valueOf(sourceName);
        } catch (IllegalArgumentException unknown) {
            return null;
        }
        return new StartupRoute(state.getString("elneto.state.route.title"), url,
                state.getString("elneto.state.route.allowedHost"), source);
    }
}
