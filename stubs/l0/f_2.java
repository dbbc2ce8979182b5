// Stand-in for androidx.camera.core.impl.CameraThreadConfig (renamed l0.f_2; a = camera executor).
package l0;

import java.util.concurrent.Executor;

public class f_2 {
    public final Executor a;

    public f_2(Executor executor) {
        this.a = executor;
    }
}
