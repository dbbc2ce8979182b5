// Stand-in for androidx.core.app.ActivityCompat statics (renamed s1.d_2; a = checkSelfPermission,
// h = requestPermissions).
package s1;

import android.app.Activity;
import android.content.Context;
import android.os.Process;
import android.text.TextUtils;

public final class d_2 {
    private d_2() {
    }

    public static int a(Context context, String permission) {
        if (permission == null) {
            throw new NullPointerException("permission must be non-null");
        }
        // Unlike the library, this skips the pre-API-33 case that answers POST_NOTIFICATIONS from
        // whether notifications are enabled.
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    public static void h(Activity activity, String[] permissions, int requestCode) {
        for (String permission : permissions) {
            if (TextUtils.isEmpty(permission)) {
                throw new IllegalArgumentException("Permission request for permissions " + java.util.Arrays.toString(permissions)
                        + " must not contain null or empty values");
            }
        }
        activity.requestPermissions(permissions, requestCode);
    }
}
