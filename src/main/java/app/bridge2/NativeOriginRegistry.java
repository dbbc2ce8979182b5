package app.bridge2;

import android.net.Uri;

import holder.Lazy;

import app.startup.StartupConfig;
import app.startup.StartupRoute;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import kotlin.collections.SetsKt;

public abstract class NativeOriginRegistry {
   /**
    * A concurrent key set, so registration and lookup may run on different threads. Adding an
    * origin twice has no effect.
    */
   public static final ConcurrentHashMap.KeySetView<String, Boolean> registeredOrigins;
   public static final Lazy pictureCache;
   public static final g9.i wildcardOrigins;

   static {
      // The local host set is built here but not kept.
      SetsKt.setOf(new String[]{"", "localhost", "10.0.2.2"});
      registeredOrigins = ConcurrentHashMap.newKeySet();
      pictureCache = new Lazy(1);
      g9.i origins = new g9.i();
      origins.add("*");
      wildcardOrigins = pb.j_2.e(origins);
   }

   public static BridgeOriginSession picture(Uri uri) {
      if (uri != null) {
         String urlStr = uri.toString();
         if (urlStr != null) {
            ParsedWebOrigin parsed = OriginParser.parseOrigin(urlStr);
            String origin = parsed == null ? null : parsed.origin;
            if (origin != null) {
               BridgeOriginSession session = (BridgeOriginSession) pictureCache.value;
               if (session != null && session.origin.equals(origin)) {
                  return session;
               }
            }
         }
      }
      return null;
   }

   public static boolean isRegistered(Uri uri) {
      if (uri != null) {
         String url = uri.toString();
         if (url != null) {
            ParsedWebOrigin parsed = OriginParser.parseOrigin(url);
            String origin = parsed == null ? null : parsed.origin;
            if (origin != null) {
               return registeredOrigins.contains(origin);
            }
         }
      }
      return false;
   }

   public static void registerStartupRoute(StartupRoute route) {
      // The bridge's allowed hosts serve as the fallback host set. When the route is rejected, the
      // method throws rather than leaving the registry unchanged without notice.
      String origin = OriginParser.resolveFallbackUrl(route, (Set) StartupConfig.bridgeAllowedHosts.getValue());
      if (origin == null) {
         throw new IllegalStateException("untrusted_startup_route_origin");
      }
      registeredOrigins.add(origin);
   }
}
