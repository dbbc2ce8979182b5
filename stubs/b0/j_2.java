// Stand-in for an R8-merged statics holder (renamed b0.j_2): emoji2 DefaultEmojiCompatConfig.create (g) and the
// system-bar-and-cutout insets of a WindowInsetsCompat (w).
package b0;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import java.util.List;

public final class j_2 {
    private j_2() {
    }

    /**
     * DefaultEmojiCompatConfig.create: a config backed by the system's emoji font provider, or null when the device
     * has none (the only case here, since no font provider is installed).
     */
    public static j2.g_2 g(Context context) {
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> providers = pm.queryIntentContentProviders(new Intent("androidx.content.action.LOAD_EMOJI_FONT"), 0);
        for (ResolveInfo info : providers) {
            if (info.providerInfo != null && info.providerInfo.applicationInfo != null
                    && (info.providerInfo.applicationInfo.flags & 1) != 0) {
                return new j2.g_2(new j2.r_2(context, info.providerInfo.authority, info.providerInfo.packageName));
            }
        }
        return null;
    }

    /** getInsets(systemBars() | displayCutout()) */
    public static androidx.core.graphics.Insets w(androidx.core.view.WindowInsetsCompat insets) {
        return insets.a.g(135);
    }
}
