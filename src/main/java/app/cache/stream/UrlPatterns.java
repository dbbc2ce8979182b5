package app.cache.stream;

import java.util.regex.Pattern;

import t9.Intrinsics;

public abstract class UrlPatterns {
    public static final int DEFAULT_TYPE;

    static {
        DEFAULT_TYPE = 0;
        Intrinsics.d(Pattern.compile("https?://[^\\s\"'<>]+", 66), "compile(...)");
    }
}
