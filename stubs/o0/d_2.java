// Stand-in for CameraX's ContextUtil.getPersistentApplicationContext (renamed o0.d_2.a).
package o0;

import android.content.Context;

public final class d_2 {
    public static Context a(Context context) {
        Context app = context.getApplicationContext();
        return app != null ? app : context;
    }
}
