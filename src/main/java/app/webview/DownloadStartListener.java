/*
 * Handles WebView download requests by sending the URL out of the app instead of downloading it.
 * The mode chosen at construction decides how the owner is cast: 0 treats it as
 * InternalWebViewActivity and anything else as MainActivity, so a mismatched owner fails with
 * ClassCastException.
 */
package app.webview;

import android.net.Uri;
import android.webkit.DownloadListener;

import ba.e_2;

import com.elneto.mobile.MainActivity;
import com.elneto.mobile.browser.InternalWebViewActivity;

import app.bridge2.WebViewBridge;

import h.k_2;

import kotlin.text.StringsKt;
import org.json.JSONException;
import org.json.JSONObject;

public final class DownloadStartListener implements DownloadListener {
  public final int mode;
  public final k_2 activity;

  public DownloadStartListener(k_2 activity, int mode) {
    this.mode = mode;
    this.activity = activity;
  }

  @Override
  public final void onDownloadStart(String url, String u, String disposition, String mimeType, long len) {
    switch (mode) {
      case 0: {
        final com.elneto.mobile.browser.InternalWebViewActivity this$0 = (com.elneto.mobile.browser.InternalWebViewActivity) activity;
        Uri uri;
        // A URL that fails to parse ends the callback with nothing opened.
        try {
          uri = Uri.parse(url);
        } catch (Throwable t) {
          uri = null;
        }
        if (uri == null) break;
        String lastSegment = uri.getLastPathSegment();
        // Any of three signs marks an APK: the package MIME type, a last path segment ending in
        // .apk, or .apk anywhere in the Content-Disposition; all matching ignores case.
        boolean looksLikeApk = StringsKt.equals(mimeType, "application/vnd.android.package-archive", true) || (lastSegment != null && StringsKt.endsWith(e_2.e0(lastSegment, '?'), ".apk", true)) || (disposition != null && StringsKt.contains(disposition, ".apk", true));
        if (looksLikeApk) {
          this$0.openInExternalApp(url);
          return;
        }
        this$0.openInExternalApp(url);

        break;
      }
      default: {
        final com.elneto.mobile.MainActivity this$0 = (com.elneto.mobile.MainActivity) activity;
        Uri uri;
        try {
          uri = Uri.parse(url);
        } catch (Throwable t) {
          uri = null;
        }
        if (uri == null) break;
        // ExternalLinkHelper.openInExternalApp launches https URLs only, and its result is ignored
        // here, so the event below is sent even when nothing opened.
        if (ExternalLinkHelper.isApkLink(uri, mimeType, disposition)) {
          ExternalLinkHelper.openInExternalApp(this$0, url);
          JSONObject payload;
          try {
            payload = new JSONObject().put("url", url).put("mode", "external").put("reason", "apk");
          } catch (JSONException e) {
            throw rethrow(e);
          }
          // Web content learns through the bridge that an APK link was sent to an external app.
          WebViewBridge.dispatchEvent("app.browserDidOpen", payload);
          return;
        }
        ExternalLinkHelper.openInExternalApp(this$0, url);

        break;
      }
    }
  }

  // 原样抛出受检异常，无需在方法上声明
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

}
