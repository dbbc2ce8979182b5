// Stand-in for androidx.media3.common.util.HandlerWrapper (handler, post) (renamed app.common.DlnaTargetInfo).
package app.common;

public class DlnaTargetInfo {
    public final android.os.Handler handler;

    public DlnaTargetInfo(android.os.Handler handler) {
        this.handler = handler;
    }

    public boolean post(Runnable runnable) {
        return handler.post(runnable);
    }
}
