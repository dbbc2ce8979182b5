// Stand-in for CameraX's ContextUtil.Api34Impl (renamed api.SdkHelper; deviceId = Context.getDeviceId).
package api;

import android.content.Context;

public final class SdkHelper {
    public static int deviceId(Context context) {
        return context.getDeviceId();
    }
}
