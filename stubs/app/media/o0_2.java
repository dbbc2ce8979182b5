// Stand-in for androidx.camera.core.impl.CameraRepository (renamed app.media.o0_2; a = lock, b = cameras, c = released
// cameras, d = deinit future, e = deinit completer).
package app.media;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class o0_2 {
    public final Object a = new Object();
    public final Map b = new HashMap();
    public final Set c = new HashSet();
    public com.google.common.util.concurrent.ListenableFuture d;
    public k1.h_2 e;

    /** getCamera(id). */
    public d0_2 b(String id) {
        synchronized (a) {
            return (d0_2) b.get(id);
        }
    }
}
