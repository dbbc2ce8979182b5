// Stand-in for a CameraX request that reports a result list or an error (renamed l0.a_2; b = its callback: a = result, onError).
package l0;

import java.util.List;

public class a_2 {
    public Callback b;

    public interface Callback {
        void a(List result);

        void onError(Throwable error);
    }
}
