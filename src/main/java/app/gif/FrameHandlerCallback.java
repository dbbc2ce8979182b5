/*
 * Routes frame-loading handler messages: what 1 passes the FrameTarget to the loader's
 * onFrameReady and reports the message handled; what 2 passes the target to the loader's frame
 * callback as cleared, and, like any other code, returns false.
 */
package app.gif;

import android.os.Handler;
import android.os.Message;

public final class FrameHandlerCallback implements Handler.Callback {
    public final GifFrameLoader loader;

    @Override
    public final boolean handleMessage(Message msg) {
        GifFrameLoader loader;
        int code = msg.what;
        loader = this.loader;
        // 1: frame ready
        if (code == 1) {
            loader.onFrameReady((FrameTarget) msg.obj);
            return true;
        }

        // 2: frame cleared
        if (code == 2) {
            loader.frameCallback.onFrameCleared((FrameTarget) msg.obj);
        }

        return false;
    }

    public FrameHandlerCallback(GifFrameLoader loader) {
        this.loader = loader;
    }
}
