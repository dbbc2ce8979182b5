// Stand-in for CameraX's ContextUtil.getApplicationContext (renamed options.ScanOptions.from).
package options;

import android.content.Context;

public final class ScanOptions {
    public static Context from(Context context) {
        Context app = context.getApplicationContext();
        return app != null ? app : context;
    }
}
