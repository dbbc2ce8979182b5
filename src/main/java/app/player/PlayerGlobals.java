/*
 * Static objects shared across the whole process: a Handler bound to the main looper, one identity
 * map and two concurrent maps.
 */
package app.player;

import android.os.Handler;
import android.os.Looper;

import java.util.IdentityHashMap;
import java.util.concurrent.ConcurrentHashMap;

public abstract class PlayerGlobals {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Compares keys by reference rather than equals, and is not synchronized.
     */
    public static final IdentityHashMap identityRefs = new IdentityHashMap();
    public static final ConcurrentHashMap sessionCache = new ConcurrentHashMap();
    public static final ConcurrentHashMap pendingCache = new ConcurrentHashMap();
}
