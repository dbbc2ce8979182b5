// Stand-in for camera-pipe-integration's CameraFactoryAdapter teardown owner (renamed app.lantano.u_2; g = presence,
// d = camera executor, f = camera thread).
package app.lantano;

import android.os.HandlerThread;
import java.util.concurrent.Executor;

public class u_2 {
    public q.e_2 g;
    public Executor d;
    public HandlerThread f;
}
