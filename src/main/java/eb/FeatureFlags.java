package eb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.elneto.mobile.download.NativeDownloadManagerActivity;

/** Opens the native download manager screen. */
public final class FeatureFlags {
    private FeatureFlags() {
    }

    public static void apply(Context context) {
        Intent intent = new Intent(context, NativeDownloadManagerActivity.class);
        // A non-Activity context has no task to start into.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
