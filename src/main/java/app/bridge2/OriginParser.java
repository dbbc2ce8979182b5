/*
 * Normalizes URLs into web origins and decides whether a startup route's URL is accepted as a
 * bridge origin. resolveFallbackUrl first runs parseOrigin, then checks the host against the
 * route, then applies a rule chosen by the route's source.
 */
package app.bridge2;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Result;
import kotlin.ResultKt;

import app.startup.StartupRoute;

import java.net.URI;
import java.util.Locale;
import java.util.Set;
import kotlin.text.StringsKt;
import kotlin.collections.SetsKt;

public abstract class OriginParser {
   // The local hosts a debug route may use.
   public static final Set LOCAL_HOSTS = SetsKt.setOf(new String[]{"", "localhost", "10.0.2.2"});

   public static final ParsedWebOrigin parseOrigin(String urlStr) {
      Object parsed;
      try {
         // Any Throwable from trimming or parsing, such as URISyntaxException, is kept as a Result
         // failure and turned into null below.
         parsed = new URI(StringsKt.trim(urlStr).toString());
      } catch (Throwable e) {
         parsed = ResultKt.createFailure(e);
      }

      URI uri = (URI) (parsed instanceof Result.Failure ? null : parsed);
      if (uri == null) {
         return null;
      } else {
         String scheme = uri.getScheme();
         if (scheme == null) {
            return null;
         } else {
            String lowerScheme = scheme.toLowerCase(Locale.ROOT);
            String host = uri.getHost();
            if (host == null) {
               return null;
            } else {
               String lowerHost = host.toLowerCase(Locale.ROOT);
               if (SetsKt.setOf(new String[]{"https", "http"}).contains(lowerScheme) && !StringsKt.isBlank(lowerHost)) {
                  if (uri.getRawUserInfo() != null) {
                     return null;
                  } else {
                     int port = uri.getPort();
                     if (-1 > port || port >= 65536) {
                        return null;
                     } else {
                        boolean explicitDefaultPort = false;
                        if (lowerScheme.equals("https") && uri.getPort() == 443) {
                           explicitDefaultPort = true;
                        } else if (lowerScheme.equals("http") && uri.getPort() == 80) {
                           explicitDefaultPort = true;
                        }

                        // -1 stands for no explicit port, and then the origin string has no
                        // ':port' part.
                        int normalizedPort = uri.getPort() != -1 && !explicitDefaultPort ? uri.getPort() : -1;
                        StringBuilder builder = new StringBuilder();
                        builder.append(lowerScheme);
                        builder.append("://");
                        builder.append(lowerHost);
                        if (normalizedPort >= 0) {
                           builder.append(':');
                           builder.append(normalizedPort);
                        }

                        String origin = builder.toString();
                        return new ParsedWebOrigin(lowerScheme, normalizedPort, lowerHost, origin);
                     }
                  }
               } else {
                  return null;
               }
            }
         }
      }
   }

   /**
    * Requires the parsed host to equal route.allowedHost, ignoring case, then branches on the
    * ordinal of route.source. Ordinal 0 needs a host in LOCAL_HOSTS with either scheme. Ordinals 1
    * and 2 need https. Ordinal 3 needs https and a host in fallbackAllowedHosts. Any other ordinal
    * throws NoWhenBranchMatchedException, and every rejection returns null.
    */
   public static final String resolveFallbackUrl(StartupRoute route, Set fallbackAllowedHosts) {
      ParsedWebOrigin parsed = OriginParser.parseOrigin(route.url);
      if (parsed == null) {
         return null;
      } else {
         String scheme = parsed.scheme;
         String origin = parsed.origin;
         String host = parsed.host;
         if (!host.equalsIgnoreCase(route.allowedHost)) {
            return null;
         } else {
            switch (route.source.ordinal()) {
               case 0:
                  return LOCAL_HOSTS.contains(host) ? origin : null;
               case 1:
               case 2:
                  return scheme.equals("https") ? origin : null;
               case 3:
                  if (scheme.equals("https") && fallbackAllowedHosts.contains(host)) {
                     return origin;
                  }

                  return null;
               default:
                  throw new NoWhenBranchMatchedException();
            }
         }
      }
   }
}
