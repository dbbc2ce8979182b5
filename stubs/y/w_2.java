// Stand-in for camera-pipe's CameraPipe.ThreadConfig (renamed y.w_2; ctor(executor, flags)).
package y;

import java.util.concurrent.Executor;

public final class w_2 {
    public final Executor executor;
    public final int flags;

    public w_2(Executor executor, int flags) {
        this.executor = executor;
        this.flags = flags;
    }
}
