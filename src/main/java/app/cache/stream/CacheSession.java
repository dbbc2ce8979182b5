/*
 * Pairs a Context with a mutable int token that PreloadPoller compares against its own.
 */
package app.cache.stream;

import android.content.Context;

public final class CacheSession {
    public int token;
    public final Context context;

    public CacheSession(Context context) {
        this.context = context;
    }
}
