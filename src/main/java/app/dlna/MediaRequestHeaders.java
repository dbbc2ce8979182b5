package app.dlna;

import android.net.Uri;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

/** URL and host helpers for the startup config: host allow-lists, URL checks, URL variants. */
public final class MediaRequestHeaders {
    private MediaRequestHeaders() {
    }

    /** The trimmed, lowercased, non-empty strings of the config's array under key (empty if absent). */
    public static Set<String> readHostSet(String key, JSONObject config) {
        LinkedHashSet<String> hosts = new LinkedHashSet<>();
        JSONArray array = config.optJSONArray(key);
        if (array == null) {
            return hosts;
        }
        for (int i = 0; i < array.length(); i++) {
            String host = array.optString(i).trim().toLowerCase(Locale.ROOT);
            if (!host.isEmpty()) {
                hosts.add(host);
            }
        }
        return hosts;
    }

    /** True for an http or https URL with a host. */
    public static boolean isValidUrl(String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url.trim());
        String scheme = uri.getScheme();
        String host = uri.getHost();
        return ("https".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme)) && host != null && !host.isEmpty();
    }

    /** The URL's host, or "" when it has none. */
    public static String extractHost(String url) {
        if (url == null) {
            return "";
        }
        String host = Uri.parse(url.trim()).getHost();
        return host == null ? "" : host;
    }

    /** The comparable forms of the URL (see NativeDownloadStartPolicy.extractHosts). */
    public static Collection<String> urlVariants(String url) {
        return NativeDownloadStartPolicy.extractHosts(url);
    }
}
