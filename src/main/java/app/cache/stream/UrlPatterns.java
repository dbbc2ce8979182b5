/*
 * Holds DEFAULT_TYPE (0) and, on load, compiles a case-insensitive http or https URL pattern.
 */
package app.cache.stream;

import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

public abstract class UrlPatterns {
    public static final int DEFAULT_TYPE;

    static {
        DEFAULT_TYPE = 0;
        Intrinsics.checkNotNullExpressionValue(Pattern.compile("https?://[^\\s\"'<>]+", 66), "compile(...)");
    }
}
