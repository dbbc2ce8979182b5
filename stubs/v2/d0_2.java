// Stand-in for androidx.media3.common.util.HandlerWrapper (renamed v2.d0_2).
package v2;

public final class d0_2 {
    public final android.os.Handler a;

    public d0_2(android.os.Handler handler) {
        this.a = handler;
    }

    public boolean post(Runnable runnable) {
        return a.post(runnable);
    }
}
