// Stand-in for camera-pipe's CameraPipe.Config (renamed y.u_2; ctor(appContext, threadConfig, interopConfig)).
package y;

import android.content.Context;

public final class u_2 {
    public final Context a;
    public final w_2 b;
    public final t_2 c;

    public u_2(Context context, w_2 threadConfig, t_2 interop) {
        this.a = context;
        this.b = threadConfig;
        this.c = interop;
    }
}
