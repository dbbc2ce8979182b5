// Stand-in for androidx.camera.core.impl.CameraThreadConfig (camera-core; a = camera executor).
package androidx.camera.core.impl;

import java.util.concurrent.Executor;

public class CameraThreadConfig {
    public final Executor a;

    public CameraThreadConfig(Executor executor) {
        this.a = executor;
    }
}
