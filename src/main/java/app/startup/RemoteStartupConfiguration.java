/*
 * Holds a remote startup configuration: API URL, enable flag, version, raw and cached JSON, and a
 * signed flag. buildRoute turns it into a StartupRoute. It trims and parses apiUrl, accepts only
 * an https URL with a non-blank host and a version that is neither blank nor "0", and rewrites the
 * query so "ver" carries the version. It returns null whenever one of those checks fails. equals,
 * hashCode and toString cover all six fields.
 */
package app.startup;

import android.net.Uri;

import app.display.MiscUtils;
import app.lang.Failure;
import errors.ErrorReporter;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import kotlin.text.StringsKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

public final class RemoteStartupConfiguration {
    public static final List API_URL_KEYS = CollectionsKt.listOf(new String[]{"apiUrl", "apiURL", "api", "api_service"});
    public final String apiUrl;
    public final boolean enable;
    public final String cacheJson;
    public final String rawJson;
    public final boolean signed;
    public final String version;

    static {
        ArraysKt.toSet(new String[]{"127.0.0.1", "localhost", "10.0.2.2"});
    }

    public RemoteStartupConfiguration(String apiUrl, boolean enable, String version, String rawJson, String cacheJson, boolean signed) {
        super();
        this.apiUrl = apiUrl;
        this.enable = enable;
        this.version = version;
        this.rawJson = rawJson;
        this.cacheJson = cacheJson;
        this.signed = signed;
    }

    public final StartupRoute buildRoute(ConfigSource source) {
        Object parsed;
        try {
            // Any Throwable while trimming or parsing is caught and wrapped by
            // ErrorReporter.createFailure. The next line maps a Failure to null, so a bad apiUrl
            // makes buildRoute return null instead of throwing.
            parsed = Uri.parse(StringsKt.trim(apiUrl).toString());
        } catch (Throwable e) {
            parsed = ErrorReporter.createFailure(e);
        }
        Uri uri = (Uri) (parsed instanceof Failure ? null : parsed);
        if (uri == null) {
            return null;
        }

        String scheme = uri.getScheme();
        // The scheme is lower-cased with Locale.ROOT, so "HTTPS" also passes and locale-specific
        // case rules cannot change the comparison.
        String lowerScheme = scheme != null ? scheme.toLowerCase(Locale.ROOT) : null;
        String host = uri.getHost();
        if (host == null) {
            // A URI with no host is given an empty one, which the blank check below then rejects.
            host = "";
        }
        String lowerHost = host.toLowerCase(Locale.ROOT);
        String version = this.version;
        if (!Intrinsics.areEqual(lowerScheme, "https")
                || StringsKt.isBlank(lowerHost)
                || StringsKt.isBlank(host)
                || StringsKt.isBlank(version)
                || version.equals("0")) {
            return null;
        }
        // buildUpon keeps the scheme, authority, path and fragment; only the query is cleared so
        // it can be rebuilt.
        Uri.Builder builder = uri.buildUpon().clearQuery();
        // Keep every query parameter except "ver", which is replaced below.
        List<String> names = new ArrayList<>();
        for (String name : uri.getQueryParameterNames()) {
            // The match ignores case, so "VER" and "Ver" are dropped too. Every other name keeps
            // all of its repeated values. Values are decoded by getQueryParameters and encoded
            // again on append, so their escaping may change form.
            if (!StringsKt.equals(name, "ver", true)) {
                names.add(name);
            }
        }
        for (String name : names) {
            for (String value : uri.getQueryParameters(name)) {
                builder.appendQueryParameter(name, value);
            }
        }
        builder.appendQueryParameter("ver", version);
        String url = builder.build().toString();
        Intrinsics.checkNotNullExpressionValue(url, "toString(...)");
        // The route gets the fixed label "AI Movie", the rebuilt URL, the lower-cased host as its
        // allowed host, and the caller's source unchanged.
        return new StartupRoute("AI Movie", url, lowerHost, source);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RemoteStartupConfiguration)) {
            return false;
        }
        RemoteStartupConfiguration remoteConfig = (RemoteStartupConfiguration) other;
        if (!Intrinsics.areEqual(apiUrl, remoteConfig.apiUrl)) {
            return false;
        }
        if (enable != remoteConfig.enable) {
            return false;
        }
        if (!Intrinsics.areEqual(version, remoteConfig.version)) {
            return false;
        }
        if (!Intrinsics.areEqual(rawJson, remoteConfig.rawJson)) {
            return false;
        }
        if (!Intrinsics.areEqual(cacheJson, remoteConfig.cacheJson)) {
            return false;
        }
        if (signed != remoteConfig.signed) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // apiUrl is dereferenced directly, so hashCode requires it to be non-null. The remaining
        // fields are folded in the same order equals compares them, each step using multiplier 31.
        int i = apiUrl.hashCode();
        int enableHash = camera.CameraUtils.combineBooleanHash(enable, i * 31, 31);

        int combined = camera.CameraUtils.combineStringHash(cacheJson, camera.CameraUtils.combineStringHash(rawJson, camera.CameraUtils.combineStringHash(version, enableHash, 31), 31), 31);
        return Boolean.hashCode(signed) + combined;
    }

    @Override
    public final String toString() {
        // rawJson and cacheJson are printed in full, so this string can be as long as both JSON
        // texts together.
        StringBuilder append = new StringBuilder("RemoteStartupConfiguration(apiUrl=");
        append.append(apiUrl);
        append.append(", enable=");
        append.append(enable);
        append.append(", version=");
        append.append(version);
        append.append(", rawJson=");
        append.append(rawJson);
        append.append(", cacheJson=");
        append.append(cacheJson);
        append.append(", signed=");
        append.append(signed);
        append.append(")");
        return append.toString();
    }

}
