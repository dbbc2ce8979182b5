package com.bumptech.glide;

import java.io.Closeable;
import java.io.IOException;

/** Shared helpers that the build placed under this name. */
public final class c_2 {
    private c_2() {
    }

    /** Closes the stream after a failed write; a failure to close is kept beside the first one. */
    public static void h(Closeable closeable, Throwable cause) {
        try {
            closeable.close();
        } catch (IOException closeError) {
            cause.addSuppressed(closeError);
        }
    }

    /** StringsKt.appendElement: the transformed item, else a char sequence or char as it is, else its toString. */
    public static void e(StringBuilder sb, Object item, kotlin.jvm.functions.Function1 transform) {
        if (transform != null) {
            sb.append((CharSequence) transform.invoke(item));
        } else if (item == null || item instanceof CharSequence) {
            sb.append((CharSequence) item);
        } else if (item instanceof Character) {
            sb.append(((Character) item).charValue());
        } else {
            sb.append(item.toString());
        }
    }

    /** WebViewFeature.isFeatureSupported. */
    public static boolean r(String feature) {
        return androidx.webkit.WebViewFeature.isFeatureSupported(feature);
    }

    /**
     * Where the outro starts (ms), or null when the skip is off, the outro or the duration is unknown, or the outro would
     * start inside the intro.
     */
    public static Long y(boolean enabled, long durationMs, long introEndMs, long outroMs) {
        if (!enabled || outroMs <= 0L || durationMs <= 0L) {
            return null;
        }
        long start = durationMs - outroMs;
        if (start <= 0L || start <= introEndMs) {
            return null;
        }
        return start;
    }
}
