/*
 * Queries the platform's suggested maximum binder transaction size and ignores the returned value.
 */
package app.diagnostics;

import android.os.IBinder;

public abstract class BinderIpcLimits {
    public static void queryIpcLimit() {
        IBinder.getSuggestedMaxIpcSizeBytes();
    }
}
