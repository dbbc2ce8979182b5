/*
 * Static holder for startup settings. Each field wraps a StartupConfigFactory, picked by a number
 * from 2 to 9, in a SynchronizedLazy that is read through getValue. Class initialisation registers
 * one fixed URL with NativeDownloadStartPolicy. It then reads candidates right away to build
 * routes: the HTTPS fallback routes with duplicates removed. isBlockedUrl compares the hosts found
 * in a URL with the set held by forcedStartupFallbackURLs.
 */
package app.startup;

import app.dlna.NativeDownloadStartPolicy;
import app.dlna.StartupConfigFactory;
import app.lang.SynchronizedLazy;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;
import kotlin.text.StringsKt;

public abstract class StartupConfig {
    public static final SynchronizedLazy configJson = new SynchronizedLazy(new StartupConfigFactory(2));

    static {
        // Static initialisers run in textual order, so this registration happens after configJson
        // is created and before the remaining fields are.
        NativeDownloadStartPolicy.registerUrl("https://startup-host.example/");
    }

    public static final SynchronizedLazy decryptionPassword = new SynchronizedLazy(new StartupConfigFactory(3));
    public static final SynchronizedLazy signaturePublicKey = new SynchronizedLazy(new StartupConfigFactory(4));
    public static final SynchronizedLazy remoteConfigurationAllowedHosts = new SynchronizedLazy(new StartupConfigFactory(5));
    public static final SynchronizedLazy bridgeAllowedHosts = new SynchronizedLazy(new StartupConfigFactory(6));
    public static final SynchronizedLazy remoteConfigurationCandidates = new SynchronizedLazy(new StartupConfigFactory(7));
    // The fallback routes (indexed by the "routeIndex" of the recovery screen's route buttons).
    public static final SynchronizedLazy candidates = new SynchronizedLazy(new StartupConfigFactory(8));
    public static final SynchronizedLazy forcedStartupFallbackURLs = new SynchronizedLazy(new StartupConfigFactory(9));
    // The distinct HTTPS fallback routes, built below.
    public static final List<StartupRoute> routes;

    static {
        // Loads the candidate routes and filters them to distinct HTTPS ones, kept as routes.
        List<StartupRoute> candidateRoutes = (List<StartupRoute>) candidates.getValue();
        // This block reads candidates, so it must stay below that field's declaration. Static
        // fields are initialised top to bottom, and above it candidates would still be null.
        ArrayList<StartupRoute> httpsRoutes = new ArrayList<>();
        for (StartupRoute route : candidateRoutes) {
            if (!StringsKt.isBlank(route.allowedHost) && StringsKt.startsWith(route.url, "https://", false)) {
                httpsRoutes.add(route);
            }
        }
        HashSet seenUrls = new HashSet<>();
        ArrayList<StartupRoute> distinctRoutes = new ArrayList<>();
        int size = httpsRoutes.size();
        int index = 0;
        while (index < size) {
            StartupRoute route = httpsRoutes.get(index);
            index++;
            if (seenUrls.add(StringsKt.trimEnd(route.url, new char[]{'/'}))) {
                distinctRoutes.add(route);
            }
        }
        routes = distinctRoutes;
    }

    public static JSONObject getConfigJson() {
        return (JSONObject) configJson.getValue();
    }

    /**
     * Returns true as soon as one extracted host is in the set. When extractHosts finds no hosts,
     * the result is false.
     */
    public static boolean isBlockedUrl(String url) {
        Set<String> setExtractHosts = NativeDownloadStartPolicy.extractHosts(url);
        Set set = (Set) forcedStartupFallbackURLs.getValue();
        if (!setExtractHosts.isEmpty()) {
            Iterator iterator = setExtractHosts.iterator();
            while (iterator.hasNext()) {
                if (set.contains((String) iterator.next())) {
                    return true;
                }
            }
        }
        return false;
    }
}
