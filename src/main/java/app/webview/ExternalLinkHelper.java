/*
 * Static helpers that recognise APK links and hand https URLs to whichever installed app handles a
 * browsable VIEW intent.
 */
package app.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import ba.e_2;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ExternalLinkHelper {
  /**
   * Returns true as soon as one check hits, in order: MIME type, last path segment, then a
   * substring test on filename; for example, a null MIME type with path /dl/App.APK matches on the
   * second check.
   */
  public static boolean isApkLink(Uri uri, String mimeType, String filename) {
    if (StringsKt.equals(mimeType, "application/vnd.android.package-archive", true)) return true;
    String lastSegment = uri.getLastPathSegment();
    if (lastSegment != null && StringsKt.endsWith(e_2.e0(lastSegment, '?'), ".apk", true)) return true;
    if (filename != null && StringsKt.contains(filename, ".apk", true)) return true;
    return false;
  }

  public static boolean openInExternalApp(Context context, String rawUrl) {
    Intrinsics.checkNotNullParameter(rawUrl, "rawUrl");
    Uri uri;
    try {
      uri = Uri.parse(StringsKt.trim(rawUrl).toString());
    } catch (Throwable t) {
      uri = null;
    }
    if (uri == null) {
      return false;
    }
    String host = uri.getHost();
    boolean isHttps = false;
    if (host != null && !StringsKt.isBlank(host)) {
      String scheme = uri.getScheme();
      String lowerScheme = scheme != null ? scheme.toLowerCase(Locale.ROOT) : null;
      isHttps = (lowerScheme == null ? "" : lowerScheme).equals("https");
    }
    if (!isHttps) {
      return false;
    }

    Intent intent = new Intent("android.intent.action.VIEW", uri);
    intent.addCategory("android.intent.category.BROWSABLE");
    // 清除显式组件和选择器，交由系统选择处理的应用
    intent.setComponent(null);
    intent.setSelector(null);
    // Starting an activity from a non-Activity context needs NEW_TASK, or Android refuses the
    // launch.
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    try {
      context.startActivity(intent);
      return true;
    } catch (Throwable t) {
      return false;
    }
  }
}
