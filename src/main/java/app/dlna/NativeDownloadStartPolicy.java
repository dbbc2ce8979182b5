package app.dlna;

import android.net.Uri;

import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The startup URLs the app knows of, and the comparable forms of a URL (scheme and host
 * lowercased, with and without the trailing slash), which StartupConfig matches against the
 * forced-fallback URLs.
 */
public final class NativeDownloadStartPolicy {
    public static final Set<String> registeredUrls = new CopyOnWriteArraySet<>();

    private NativeDownloadStartPolicy() {
    }

    public static void registerUrl(String url) {
        registeredUrls.addAll(extractHosts(url));
    }

    /** The comparable forms of url; empty when it has no host. */
    public static Set<String> extractHosts(String url) {
        LinkedHashSet<String> variants = new LinkedHashSet<>();
        if (url == null) {
            return variants;
        }
        Uri uri = Uri.parse(url.trim());
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (scheme == null || host == null || host.isEmpty()) {
            return variants;
        }
        String authority = scheme.toLowerCase(Locale.ROOT) + "://" + host.toLowerCase(Locale.ROOT)
                + (uri.getPort() != -1 ? ":" + uri.getPort() : "");
        String path = uri.getEncodedPath() == null ? "" : uri.getEncodedPath();
        String query = uri.getEncodedQuery() == null ? "" : "?" + uri.getEncodedQuery();
        String base = path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
        variants.add(authority + base + query);
        variants.add(authority + base + "/" + query);
        return variants;
    }
}
