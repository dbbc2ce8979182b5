// Stand-in for androidx.core.provider.CallbackWithHandler's success Runnable (renamed callbacks.FontRetrievedTask; ctor(cb, typeface, kind)).
package callbacks;

import android.graphics.Typeface;

public final class FontRetrievedTask implements Runnable {
    public final FontCallback callback;
    public final Typeface typeface;
    public final int kind;

    public FontRetrievedTask(FontCallback callback, Typeface typeface, int kind) {
        this.callback = callback;
        this.typeface = typeface;
        this.kind = kind;
    }

    @Override
    public void run() {
        callback.onTypefaceRetrieved(typeface);
    }
}
