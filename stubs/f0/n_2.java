// Stand-in for androidx.camera.core.CameraExecutor (renamed f0.n_2; s = lock, T = thread pool).
package f0;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class n_2 {
    public final Object s = new Object();
    public ExecutorService T = Executors.newSingleThreadExecutor();
}
