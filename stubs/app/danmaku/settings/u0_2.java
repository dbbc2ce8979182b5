// Stand-in for androidx.core.content.res.ResourcesCompat.FontCallback (renamed app.danmaku.settings.u0_2;
// a = onFontRetrieved, c = onFontRetrievalFailed, b() = callbackFailAsync on the main thread).
package app.danmaku.settings;

import android.graphics.Typeface;

public abstract class u0_2 {
    public abstract void a(Typeface typeface);

    public abstract void c(int reason);

    public final void b() {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> c(-3));
    }
}
