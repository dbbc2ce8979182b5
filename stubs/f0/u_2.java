// Stand-in for androidx.camera.core.CameraX (renamed f0.u_2; m = initializeFuture, n = presence provider, o = lazy
// component, a = CameraRepository, d = camera executor). The camera is a plain device: initialisation is immediate.
package f0;

import android.content.Context;
import com.google.common.util.concurrent.MoreExecutors;
import java.util.concurrent.Executor;

public class u_2 {
    public final Context context;
    public final Object configProvider;
    public final com.google.common.util.concurrent.ListenableFuture m = q0.i.X;
    public final app.media.PanelType n = new app.media.PanelType();
    public final LazyComponent o = new LazyComponent();
    public final app.media.o0_2 a = new app.media.o0_2();
    public final Executor d = MoreExecutors.directExecutor();

    public u_2(Context context, Object configProvider) {
        this.context = context;
        this.configProvider = configProvider;
    }

    public static final class LazyComponent {
        public Object value;

        public boolean c() {
            return value != null;
        }

        public Object getValue() {
            return value;
        }
    }
}
