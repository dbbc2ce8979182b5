// Stand-in for camera-pipe-integration's PipeCameraPresenceSrc (renamed camera.b0_2; c0 = collecting, d0 = job).
package camera;

import java.util.concurrent.atomic.AtomicBoolean;

public class b0_2 {
    public final AtomicBoolean c0 = new AtomicBoolean(false);
    public da.j1_2 d0;
}
