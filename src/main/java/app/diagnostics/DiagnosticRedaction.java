/*
 * Holds the key lists and patterns that DiagnosticLog.formatLine applies to each logged value,
 * plus the host extraction it uses for URLs.
 */
package app.diagnostics;

import java.net.URI;
import java.util.Locale;
import java.util.Set;

import app.lang.Failure;


import errors.ErrorReporter;

import kotlin.text.Regex;
import kotlin.text.StringsKt;
import kotlin.collections.ArraysKt;


/** Redacts sensitive values before they are written to the diagnostics log. */
public abstract class DiagnosticRedaction {

    /**
     * Compared as substrings of the cleaned, lowercased key, so access_token or session_cookie
     * also match.
     */
    public static final Set<String> sensitiveKeys = ArraysKt.toSet(new String[]{
                    "token", "secret", "authorization", "cookie",
                    "password", "credential", "jwt", "auth_key"
            });

    public static final Set<String> urlKeys = ArraysKt.toSet(new String[]{"url", "uri", "endpoint"});

    /**
     * Matches an http, https, ws or wss URL up to the next whitespace, in any letter case.
     */
    public static final Regex urlPattern =
            new Regex("(?i)\\b(?:https?|wss?)://[^\\s]+");

    public static final Regex bearerPattern =
            new Regex("(?i)\\bbearer\\s+[a-z0-9._~+/=-]+");

    /**
     * Matches three dot-separated base64url-style segments whose first begins with eyJ, the usual
     * shape of a JWT.
     */
    public static final Regex jwtPattern =
            new Regex("(?i)\\beyJ[a-z0-9_-]+\\.[a-z0-9_-]+\\.[a-z0-9_-]+");

    /** Returns the lowercase host of a URL, or "invalid_host" when none can be read. */
    public static String extractHost(String rawUrl) {
        Object result;
        try {
            String url = !StringsKt.contains(rawUrl, "://", false)
                    ? "https://".concat(rawUrl)
                    : rawUrl;
            String host = new URI(url).getHost();
            result = host != null
                    ? StringsKt.take(host.toLowerCase(Locale.US), 180)
                    : null;
        } catch (Throwable t) {
            result = ErrorReporter.createFailure(t);
        }
        if (result instanceof Failure) result = null;
        String host = (String) result;
        if (host == null) host = "";
        return StringsKt.isBlank(host) ? "invalid_host" : host;
    }
}
