package app.dlna;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Merged statics: the command-envelope key test, the player prewarm cache key, the player popup
 * palette, and CameraX's Logger (debug/warn/log and its level checks) with the CameraX executors.
 */
public final class CameraLogger {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Executor MAIN_EXECUTOR = MAIN::post;
    private static final Executor DIRECT_EXECUTOR = Runnable::run;
    private static final ExecutorService IO_EXECUTOR = Executors.newCachedThreadPool();

    private CameraLogger() {
    }

    /** EmojiCompat MetadataRepoLoaderCallback role: the emoji font's metadata repo was loaded. */
    public void onLoaded(app.bridge.NativeBridgeHandler metadataRepo) {
        debug("EmojiCompat", "Emoji metadata loaded");
    }

    /** EmojiCompat MetadataRepoLoaderCallback role: loading the emoji font failed. */
    public void onFailed(Throwable error) {
        warn("EmojiCompat", "Failed to load emoji metadata", error);
    }

    /** The player popups' colours from a player theme: the background at 60% alpha is the scrim. */
    public static app.player.PlayerPopupPalette toPalette(app.player.PlayerTheme theme) {
        return new app.player.PlayerPopupPalette((theme.background & 0x00FFFFFF) | 0x99000000, theme.panel,
                theme.surface, theme.selectedSurface, theme.border, theme.accent, theme.text, theme.mutedText);
    }

    public static boolean isEnvelopeField(String key) {
        return Boolean.TRUE.equals(EnvelopeFieldFilter.instance.invoke(key));
    }

    /** Prewarm key of a URL with its request headers (sorted, so header order does not matter). */
    public static String prewarmKey(String url, Map headers) {
        return buildCacheKey(url, headers);
    }

    public static String buildCacheKey(String url, Map headers) {
        StringBuilder sb = new StringBuilder(url == null ? "" : url);
        if (headers != null && !headers.isEmpty()) {
            for (Object entry : new TreeMap<Object, Object>(headers).entrySet()) {
                Map.Entry e = (Map.Entry) entry;
                sb.append('\u0000').append(e.getKey()).append('=').append(e.getValue());
            }
        }
        return sb.toString();
    }

    public static boolean charEquals(char a, char b, boolean ignoreCase) {
        if (a == b) {
            return true;
        }
        return ignoreCase && Character.toUpperCase(a) == Character.toUpperCase(b);
    }

    public static boolean isLoggable(String tag) {
        return Log.isLoggable(truncatedTag(tag), Log.DEBUG);
    }

    public static boolean isDebugEnabled(String tag) {
        return Log.isLoggable(truncatedTag(tag), Log.DEBUG);
    }

    public static boolean isErrorEnabled() {
        return true;
    }

    public static void debug(String tag, String message) {
        Log.d(truncatedTag(tag), message);
    }

    public static void log(String tag, String message) {
        Log.i(truncatedTag(tag), message);
    }

    public static void warn(String tag, String message) {
        Log.w(truncatedTag(tag), message);
    }

    public static void warn(String tag, String message, Throwable error) {
        Log.w(truncatedTag(tag), message, error);
    }

    public static Executor mainExecutor() {
        return MAIN_EXECUTOR;
    }

    public static Executor directExecutor() {
        return DIRECT_EXECUTOR;
    }

    public static Executor ioDispatcher() {
        return IO_EXECUTOR;
    }

    private static String truncatedTag(String tag) {
        return tag != null && tag.length() > 23 ? tag.substring(0, 23) : tag;
    }
}
