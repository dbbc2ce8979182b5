/*
 * Holds the shell's safe-area insets in one static field and turns them into data for the page: a
 * JSON snapshot for the bridge, and a JavaScript snippet that sets CSS custom properties and a
 * style element. Static helpers read an expiry from a session token and build the session cookie.
 * Both buildSessionCookie and isExpired go through parseExpiry, so a token with no readable expiry
 * counts as not expired and gets a cookie with no Max-Age. toJson and buildInjectScript read
 * safeAreaInsets while synchronized on the instance.
 */
package app.bridge2;

import android.util.Base64;

import kotlin.Result;
import kotlin.ResultKt;

import app.cache.stream.CaseFunction;

import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.List;

import kotlin.text.StringsKt;
import org.json.JSONObject;

public final class AndroidSystemUi {
   public static final AndroidSystemUi INSTANCE = new AndroidSystemUi();
   /**
    * Starts at all zeros. buildInjectScript copies the reference into a local once, so one call
    * uses a single CssInsets even if the field is reassigned meanwhile. toJson reads the field
    * again for each of its four values.
    */
   public static CssInsets safeAreaInsets = new CssInsets(0, 0, 0, 0);

   /**
    * Returns null for null input. Otherwise it takes the list ba.e_2.b0 returns for the ';'
    * delimiter and trims each entry. Each entry then goes through CaseFunction(1), and entries
    * mapped to null are dropped. The first entry left is returned, or null when none is left. The
    * sequence is lazy, so entries after that first one are never trimmed or mapped.
    */
   public static String firstToken(String content) {
      String token = null;
      if (content != null) {
         List parts = ba.e_2.b0(content, new char[]{';'});
         kotlin.sequences.Sequence sequence = kotlin.collections.CollectionsKt.asSequence(parts);
         TrimStringFunction trim = TrimStringFunction.TRIM_STRING;
         kotlin.sequences.Sequence filtered = kotlin.sequences.SequencesKt.mapNotNull(kotlin.sequences.SequencesKt.map(sequence, trim), new CaseFunction(1));
         Iterator iterator = filtered.iterator();
         Object first = null;
         if (iterator.hasNext()) {
            first = iterator.next();
         }
         token = (String) first;
      }
      return token;
   }

   /**
    * True only when parseExpiry finds an expiry at or before the current second. For example, exp
    * = 1000 with a clock of 1000 s gives true, while a token with no readable expiry gives false.
    */
   public static boolean isExpired(String token) {
      long nowEpochSeconds = System.currentTimeMillis() / 1000L;
      Long expiry = parseExpiry(token);
      return expiry != null && expiry <= nowEpochSeconds;
   }

   /**
    * Yields the positive exp value from the JSON in the middle entry of the '.' list, otherwise
    * null. Null comes from a list without exactly three entries, from a Base64 or JSON error
    * (caught as any Throwable and kept as a Result failure), and from an exp that is missing,
    * non-numeric or not positive. optLong returns 0 for a missing or non-numeric exp, so those two
    * cases fall to the same check.
    */
   public static Long parseExpiry(String token) {
      if (!StringsKt.startsWith(token, "", false)) {
         return null;
      }
      List parts = ba.e_2.b0(StringsKt.removePrefix(token, ""), new char[]{'.'});
      if (parts.size() != 3) {
         return null;
      }
      Object expiry;
      try {
         // 11 = URL_SAFE | NO_WRAP | NO_PADDING
         byte[] payload = Base64.decode((String) parts.get(1), 11);
         String json = new String(payload, StandardCharsets.UTF_8);
         long exp = new JSONObject(json).optLong("exp");
         expiry = exp;
         if (exp <= 0L) {
            expiry = null;
         }
      } catch (Throwable e) {
         expiry = ResultKt.createFailure(e);
      }
      return (Long) (expiry instanceof Result.Failure ? null : expiry);
   }

   /**
    * Attributes come in a fixed order: name=value, Path, HttpOnly and SameSite=Lax, then Secure
    * when asked, then Max-Age. Max-Age is the number of seconds left until exp, with a floor of 1.
    * An exp 3600 s ahead gives Max-Age=3600, and an exp 50 s in the past gives Max-Age=1 rather
    * than 0 or a negative value.
    */
   public static String buildSessionCookie(String token, boolean secure) {
      StringBuilder builder = new StringBuilder("ai_movie_session=");
      builder.append(token);
      builder.append("; Path=/; HttpOnly; SameSite=Lax");
      if (secure) {
         builder.append("; Secure");
      }

      Long expiry = parseExpiry(token);
      if (expiry != null) {
         long nowSeconds = System.currentTimeMillis() / 1000L;
         long maxAgeSeconds = Math.max(1L, expiry - nowSeconds);
         builder.append("; Max-Age=");
         builder.append(maxAgeSeconds);
      }

      return builder.toString();
   }

   /**
    * A JSONException from put is rethrown unchanged through sneakyThrow instead of being declared.
    */
   public synchronized JSONObject toJson() {
      try {
         JSONObject json = new JSONObject()
            .put("platform", "android")
            .put("edgeToEdge", true)
            .put("top", safeAreaInsets.top)
            .put("right", safeAreaInsets.right)
            .put("bottom", safeAreaInsets.bottom)
            .put("left", safeAreaInsets.left);
         return json;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * The script marks the root element and sets the native inset variables in px. It then picks
    * the effective --app-safe-area-* values: max(env(safe-area-inset-*), native value) when CSS
    * min() and max() are supported, and the plain native px otherwise. Last, it finds or creates
    * the style element with a fixed id and replaces its text, so a second injection updates the
    * element rather than adding another.
    */
   public synchronized String buildInjectScript() {
      CssInsets insets = safeAreaInsets;
      // These px values are written only when the page lacks CSS min() and max(). Insets with top
      // 24 and bottom 48 give 12 and 24, and all-zero insets give 0 and 8.
      int primaryNavBottom = Math.min(12, insets.bottom);
      int pageTop = Math.max(8, insets.top);
      // The player control margin is first set to max(8, bottom) px, then overridden inside
      // @supports by max(8px, var(--app-safe-area-bottom)). A bottom inset of 48 gives 48px, and a
      // bottom of 0 gives 8px.
      String css = StringsKt.trimIndent("\n            html[data-app-native-shell=\"android\"] .app-primary-bottom-nav {\n              bottom: calc(0.45rem + var(--app-primary-nav-safe-bottom)) !important;\n            }\n            html[data-app-native-shell=\"android\"][data-primary-nav-visible=\"true\"] .movie-page-body {\n              scroll-padding-bottom: calc(4.1rem + var(--app-primary-nav-safe-bottom)) !important;\n            }\n            @media (max-width: 1023px) {\n              html[data-app-native-shell=\"android\"][data-primary-nav-visible=\"true\"] .movie-page-body {\n                padding-bottom: calc(4.1rem + var(--app-primary-nav-safe-bottom)) !important;\n              }\n            }\n            /*\n             * Do not impose a short-drama bottom-navigation height here.\n             * Android owns only the physical safe-area values above; the Web\n             * route owns whether its primary navigation is visible. A global\n             * 3.7rem reservation also applies to dedicated short-drama detail\n             * playback, where the primary navigation is deliberately absent.\n             */\n            html[data-app-native-shell=\"android\"] .react-player-frame {\n              --react-player-control-safe-bottom: "
         + Math.max(8, insets.bottom)
         + "px;\n            }\n            @supports (width: max(1px, 2px)) {\n              html[data-app-native-shell=\"android\"] .react-player-frame {\n              --react-player-control-safe-bottom: max(8px, var(--app-safe-area-bottom));\n              }\n            }\n            html[data-app-native-shell=\"android\"] .movie-app-header-sticky,\n            html[data-app-native-shell=\"android\"] .app-primary-bottom-nav,\n            html[data-app-native-shell=\"android\"] .movie-player-sticky-tabs,\n            html[data-app-native-shell=\"android\"] .movie-player-header-action {\n              -webkit-backdrop-filter: none !important;\n              backdrop-filter: none !important;\n            }\n            ");
      int top = insets.top;
      int right = insets.right;
      int bottom = insets.bottom;
      int left = insets.left;
      // JSONObject.quote turns the CSS into a quoted, escaped JavaScript string literal, so its
      // quotes and newlines stay inside the style.textContent assignment.
      String script = StringsKt.trimIndent("\n            (function() {\n              var root = document.documentElement;\n              if (!root) return;\n              root.dataset.appNativeShell = 'android';\n              root.style.setProperty('--app-native-safe-area-top', '"
         + top + "px');\n              root.style.setProperty('--app-native-safe-area-right', '" + right
         + "px');\n              root.style.setProperty('--app-native-safe-area-bottom', '" + bottom
         + "px');\n              root.style.setProperty('--app-native-safe-area-left', '" + left
         + "px');\n              var supportsCssMath = Boolean(\n                window.CSS &&\n                typeof window.CSS.supports === 'function' &&\n                window.CSS.supports('width', 'min(1px, 2px)') &&\n                window.CSS.supports('width', 'max(1px, 2px)')\n              );\n              if (supportsCssMath) {\n                root.style.setProperty('--app-safe-area-top', 'max(env(safe-area-inset-top, 0px), var(--app-native-safe-area-top))');\n                root.style.setProperty('--app-safe-area-right', 'max(env(safe-area-inset-right, 0px), var(--app-native-safe-area-right))');\n                root.style.setProperty('--app-safe-area-bottom', 'max(env(safe-area-inset-bottom, 0px), var(--app-native-safe-area-bottom))');\n                root.style.setProperty('--app-safe-area-left', 'max(env(safe-area-inset-left, 0px), var(--app-native-safe-area-left))');\n                root.style.setProperty('--app-primary-nav-safe-bottom', 'min(12px, var(--app-safe-area-bottom))');\n                root.style.setProperty('--app-page-shell-padding-top', 'max(0.5rem, var(--app-safe-area-top))');\n              } else {\n                root.style.setProperty('--app-safe-area-top', '"
         + top + "px');\n                root.style.setProperty('--app-safe-area-right', '" + right
         + "px');\n                root.style.setProperty('--app-safe-area-bottom', '" + bottom
         + "px');\n                root.style.setProperty('--app-safe-area-left', '" + left
         + "px');\n                root.style.setProperty('--app-primary-nav-safe-bottom', '" + primaryNavBottom
         + "px');\n                root.style.setProperty('--app-page-shell-padding-top', '" + pageTop
         + "px');\n              }\n              root.style.setProperty('--app-sticky-top', 'var(--app-safe-area-top)');\n              var style = document.getElementById('elneto-android-system-ui');\n              if (!style) {\n                style = document.createElement('style');\n                style.id = 'elneto-android-system-ui';\n                (document.head || root).appendChild(style);\n              }\n              style.textContent = "
         + JSONObject.quote(css) + ";\n            })();\n            ");
      return script;
   }

   // Rethrows the given throwable unchanged, checked or not.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
