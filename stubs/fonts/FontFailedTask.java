// Stand-in for androidx.core.provider.CallbackWithHandler's failure Runnable (renamed fonts.FontFailedTask; ctor(cb, reason)).
package fonts;

public final class FontFailedTask implements Runnable {
    public final callbacks.FontCallback callback;
    public final int reason;

    public FontFailedTask(callbacks.FontCallback callback, int reason) {
        this.callback = callback;
        this.reason = reason;
    }

    @Override
    public void run() {
        callback.onTypefaceRequestFailed(reason);
    }
}
