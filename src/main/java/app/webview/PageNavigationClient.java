/*
 * Navigation callbacks for two hosts, picked by mode. Mode 0 drives InternalWebViewActivity's
 * title, progress and nav buttons and pushes non-https or APK links out of the WebView. Other
 * modes drive MainActivity, where only registered origins load in place and each finished load on
 * one of them creates a session. onPageStarted clears the shared NativeOriginRegistry.pictureCache
 * and bumps its counter, and onPageFinished stores a new session numbered with the next counter
 * value, so session numbers rise with every load. The HTTP-error and renderer-gone handlers act
 * only for mode 1 and otherwise defer to WebViewClient.
 */
package app.webview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import a.MathUtil;


import holder.Lazy;

import camera.CameraInitTask;

import app.bridge2.BridgeOriginSession;
import app.bridge2.NativeAuthPendingSiteSwitch;
import app.bridge2.NativeAuthSessionController;
import app.bridge2.NativeOriginRegistry;
import app.bridge2.OriginParser;
import app.bridge2.ParsedWebOrigin;
import app.bridge2.SiteSwitchState;
import app.bridge2.WebViewBridge;

import app.diagnostics.DiagnosticLog;
import app.diagnostics.DiagnosticsTask;

import app.hooks.CallbackHandler;

import app.runner.DispatchRunnable;

import app.mainactivity.tasks.MainActivityAction;

import com.elneto.mobile.MainActivity;
import com.elneto.mobile.browser.InternalWebViewActivity;

import h.k_2;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import kotlin.text.StringsKt;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class PageNavigationClient extends WebViewClient {
  public final int mode;
  public final k_2 owner;

  public PageNavigationClient(k_2 owner, int mode) {
    this.mode = mode;
    this.owner = owner;
  }

  @Override
  public final void onPageFinished(WebView webView, String u) {
    switch (mode) {
      case 0: {
        Intrinsics.checkNotNullParameter(webView, "view");
        Intrinsics.checkNotNullParameter(u, "url");
        final InternalWebViewActivity this$0 = (InternalWebViewActivity) owner;
        // Recording the loaded URL keeps NavigationClickListener's open-externally action aimed at
        // the page just loaded.
        this$0.initialUrl = u;
        String finalTitle = InternalWebViewActivity.normalizeUrlInput(this$0, webView.getTitle());
        if (finalTitle != null) {
          this$0.titleView.setText(finalTitle);
        }
        // Sets progress to 100 so the load reads complete regardless of the last onProgressChanged
        // value.
        InternalWebViewActivity.setLoadProgress(this$0, 100);
        // Back and forward availability can change with each load, so the buttons are refreshed
        // here and again on start.
        InternalWebViewActivity.updateNavButtons(this$0);

        break;
      }
      default: {
        Intrinsics.checkNotNullParameter(webView, "view");
        Intrinsics.checkNotNullParameter(u, "url");

        Uri pageUri;
        try {
          pageUri = Uri.parse(u);
        } catch (Throwable t) {
          pageUri = null;
        }

        // Pages outside the registered origins get no session and no follow-up task.
        boolean inScope = NativeOriginRegistry.isRegistered(pageUri);
        if (!inScope) break;

        BridgeOriginSession session = null;
        String pageOrigin = null;
        if (pageUri != null) {
          String pageUrl = pageUri.toString();
          if (pageUrl != null) {
            ParsedWebOrigin parsed = OriginParser.parseOrigin(pageUrl);
            pageOrigin = parsed != null ? parsed.origin : null;
          }
        }
        // A session is made only when the parsed origin is also an exact member of
        // registeredOrigins.
        if (pageOrigin != null) {
          if (NativeOriginRegistry.registeredOrigins.contains(pageOrigin)) {
            // The counter bump and the store share one lock with onPageStarted's reset. For
            // example, with the counter at 4, a start makes it 5 and clears the value, then this
            // finish makes it 6 and stores session 6.
            synchronized (NativeOriginRegistry.pictureCache) {
              session = new BridgeOriginSession(((AtomicLong) NativeOriginRegistry.pictureCache.counter).incrementAndGet(), pageOrigin);
              NativeOriginRegistry.pictureCache.value = session;
            }
          }
        }
        if (session == null) break;

        final MainActivity this$0 = (MainActivity) owner;
        final WebView webView2 = webView;
        final String uU = u;
        final BridgeOriginSession session2 = session;
        CameraInitTask cb = new CameraInitTask(this$0, uU, webView2, session2, 2);
        NativeAuthSessionController controller = this$0.sessionController();
        final MainActivity this$1 = (MainActivity) owner;
        // The same task reaches both paths below: wrapped in CallbackHandler for the verification
        // path, or invoked directly.
        CallbackHandler callback = new CallbackHandler(this$1, cb, 12);
        // 页面属于待切换站点时先校验会话，否则直接继续
        NativeAuthPendingSiteSwitch pending = controller.pendingRequest;
        if (pending != null) {
          Uri loadedUri;
          try {
            loadedUri = Uri.parse(uU);
          } catch (Throwable t) {
            loadedUri = null;
          }
          // Only a load whose host equals the pending switch target, ignoring case, starts
          // verification; every other page falls through to cb.invoke().
          if (loadedUri != null) {
            Uri targetUri = Uri.parse(pending.targetUrl);
            if (StringsKt.equals(loadedUri.getHost(), targetUri.getHost(), true)) {
              // compareAndSet lets only the first matching finish start verification; later
              // finishes for the same pending switch return without running the task.
              if (!((AtomicBoolean) pending.verification.argument).compareAndSet(false, true)) {
                return;
              }
              // The switch moves to VERIFY_SESSION before the check is queued on the controller's
              // executor with the wrapped callback.
              controller.transitionSiteSwitch(pending, SiteSwitchState.VERIFY_SESSION, null);
              controller.executor.execute(new DispatchRunnable(controller, targetUri, pending, callback, 2));
              return;
            }
          }
        }
        cb.invoke();

        break;
      }
    }
  }

  @Override
  public final void onPageStarted(WebView webView, String url, Bitmap pixmapBuf) {
    switch (mode) {
      case 0: {
        Intrinsics.checkNotNullParameter(webView, "view");
        Intrinsics.checkNotNullParameter(url, "url");
        final InternalWebViewActivity this$0 = (InternalWebViewActivity) owner;
        // Setting the URL at start keeps the external-open target current while the page is still
        // loading.
        this$0.initialUrl = url;
        // A small starting value marks the load as begun before the first onProgressChanged
        // arrives.
        InternalWebViewActivity.setLoadProgress(this$0, 5);
        InternalWebViewActivity.updateNavButtons(this$0);

        break;
      }
      default: {
        Intrinsics.checkNotNullParameter(webView, "view");
        Intrinsics.checkNotNullParameter(url, "url");
        final MainActivity this$0 = (MainActivity) owner;
        DiagnosticLog.logInfo("startup_web_started", new kotlin.Pair[] {new kotlin.Pair("url", url), new kotlin.Pair("preload_ms", MainActivity.elapsedSince(this$0.navigationStartTime))});
        // Any active player is stopped because the main document is being replaced.
        MainActivity.stopActivePlayer(this$0, "main_document_navigation");
        // Clearing the value and bumping the counter drops the session of the page being left
        // before any new one is created.
        synchronized (NativeOriginRegistry.pictureCache) {
          NativeOriginRegistry.pictureCache.value = null;
          ((AtomicLong) NativeOriginRegistry.pictureCache.counter).incrementAndGet();
        }
        this$0.routeLoading = false;
        this$0.startupState = "webViewLoading";
        this$0.loadingView.showLoading();
        JSONObject payload;
        try {
          payload = new JSONObject().put("url", url);
        } catch (JSONException e) {
          throw rethrow(e);
        }
        // Web content is told through the bridge that a main-document navigation began.
        WebViewBridge.dispatchEvent("webview.didStartNavigation", payload);

        break;
      }
    }
  }

  @Override
  public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
    switch (mode) {
      case 0: {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(request, "request");
        Intrinsics.checkNotNullParameter(error, "error");
        // Subresource errors are ignored; only a failed main document ends the progress display.
        if (request.isForMainFrame()) {
          InternalWebViewActivity.setLoadProgress((InternalWebViewActivity) owner, 100);
        }

        break;
      }
      default: {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(request, "request");
        Intrinsics.checkNotNullParameter(error, "error");
        // Only a main-document failure reaches the failure handler, with the WebView's error
        // description appended to the message.
        if (request.isForMainFrame()) {
          MainActivity.handleDocumentFailure((MainActivity) owner, "线路加载失败：" + error.getDescription());
        }

        break;
      }
    }
  }

  @Override
  public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
    switch (mode) {
      // HTTP errors are handled only in mode 1; every other mode falls back to WebViewClient.
      case 1: {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(request, "request");
        Intrinsics.checkNotNullParameter(errorResponse, "errorResponse");
        // Main-document responses of 400 and up count as failures; for example, status 503
        // produces the message with 503 in brackets.
        if (request.isForMainFrame() && errorResponse.getStatusCode() >= 400) {
          MainActivity.handleDocumentFailure((MainActivity) owner, "线路暂时不可用（" + errorResponse.getStatusCode() + "）");
        }

        break;
      }
      default:
        super.onReceivedHttpError(view, request, errorResponse);
    }
  }

  @Override
  public boolean onRenderProcessGone(WebView v, RenderProcessGoneDetail detail) {
    switch (mode) {
      // Only mode 1 recovers from a renderer loss; other modes return WebViewClient's default.
      case 1: {
        Intrinsics.checkNotNullParameter(v, "view");
        Intrinsics.checkNotNullParameter(detail, "detail");
        detail.didCrash();
        detail.rendererPriorityAtExit();
        // The crash flag and renderer priority are logged through DiagnosticLog's executor.
        String entry = DiagnosticLog.formatLine("E", "web_renderer_gone", new kotlin.Pair[] {new kotlin.Pair("crashed", detail.didCrash()), new kotlin.Pair("priority", detail.rendererPriorityAtExit())});
        DiagnosticLog.executor.execute(new DiagnosticsTask(entry, 2));
        final MainActivity this$0 = (MainActivity) owner;
        MainActivity.stopActivePlayer(this$0, "web_renderer_gone");
        this$0.routeLoading = false;
        this$0.startupState = "webRendererRestarting";
        if (this$0.routeJob != null) this$0.routeJob.cancel(null);
        this$0.loadingView.showLoading();
        // The bridge reference is cleared only if it still points at this dead WebView, so a newer
        // WebView stays registered.
        if (WebViewBridge.webViewRef.get() == v) {
          WebViewBridge.webViewRef.clear();
        }
        // The dead view is detached from its parent and destroyed, because a WebView whose
        // renderer is gone cannot be used again.
        ViewParent parent = v.getParent();
        if (parent instanceof ViewGroup) {
          ViewGroup parentVg = (ViewGroup) parent;
          parentVg.removeView(v);
        }
        this$0.webViewRetained = true;
        v.destroy();
        // The follow-up action is posted to rootView, so it runs after this callback has returned.
        this$0.rootView.post(new MainActivityAction(this$0, 3));
        // Returning true tells the system the app handled the loss, so the system does not kill
        // the app process.
        return true;
      }
      default:
        return super.onRenderProcessGone(v, detail);
    }
  }

  @Override
  public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
    switch (mode) {
      case 0: {
        Intrinsics.checkNotNullParameter(webView, "view");
        Intrinsics.checkNotNullParameter(request, "request");
        final InternalWebViewActivity this$0 = (InternalWebViewActivity) owner;
        final Uri uri = request.getUrl();

        boolean isApk = false;
        String lastSeg = uri.getLastPathSegment();
        // Only the last path segment is checked for .apk here, because a plain link carries no
        // MIME type or Content-Disposition.
        if (lastSeg != null && StringsKt.endsWith(ba.e_2.e0(lastSeg, '?'), ".apk", true)) {
          isApk = true;
        }
        if (isApk) {
          String uStr = uri.toString();
          this$0.openInExternalApp(uStr);
          return true;
        }

        String scheme = uri.getScheme();
        String lowerScheme = scheme != null ? scheme.toLowerCase(Locale.ROOT) : null;
        boolean isHttps = (lowerScheme == null ? "" : lowerScheme).equals("https");
        // Non-https schemes such as http or mailto go to openInExternalApp instead of loading in
        // the WebView.
        if (!isHttps) {
          String uStr = uri.toString();
          this$0.openInExternalApp(uStr);
          return true;
        }

        // Returning false lets the WebView load the https URL itself.
        return false;
      }
      default: {
        final Context ctx = (MainActivity) owner;
        Intrinsics.checkNotNullParameter(webView, "view");
        Intrinsics.checkNotNullParameter(request, "request");
        Uri uri = request.getUrl();
        // With no MIME type or filename passed, only the URL path can mark an APK.
        boolean isApk = ExternalLinkHelper.isApkLink(uri, null, null);
        if (isApk) {
          String uStr = request.getUrl().toString();
          // The helper opens https URLs only, so a non-https APK link opens nothing, yet returning
          // true still keeps it out of the WebView.
          ExternalLinkHelper.openInExternalApp(ctx, uStr);
          return true;
        }

        boolean inScope = NativeOriginRegistry.isRegistered(request.getUrl());
        // Registered origins are the only URLs this mode lets the WebView load in place.
        if (inScope) {
          return false;
        }

        String uStr = request.getUrl().toString();
        // MathUtil.tryOpenUrl gets the first chance; a plain browsable VIEW intent is the fallback
        // when it returns false.
        boolean inApp = MathUtil.tryOpenUrl(ctx, uStr, null);
        if (!inApp) {
          try {
            Intent intent = new Intent("android.intent.action.VIEW", request.getUrl());
            intent.addCategory("android.intent.category.BROWSABLE");
            ctx.startActivity(intent);
          } catch (Throwable ex) {
            // 没有可处理该链接的应用时忽略
          }
        }
        // Every URL outside the registered origins is kept out of the WebView, whether or not an
        // app opened it.
        return true;
      }
    }
  }

  // 原样抛出受检异常，无需在方法上声明
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

}
