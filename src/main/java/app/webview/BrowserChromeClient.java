/*
 * Routes WebView chrome events into InternalWebViewActivity. Progress and titles update the
 * activity's views, and every permission request is refused. Custom views, such as fullscreen
 * video, are shown in a black overlay added over the activity's root layout. Showing a custom view
 * first calls exitCustomView(true), and hiding one calls exitCustomView(false), so the activity's
 * exitCustomView is the single place where the stored callback and container are torn down.
 */
package app.webview;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.elneto.mobile.browser.InternalWebViewActivity;

import d2.g1_2;
import d2.h1_2;
import d2.i1_2;

import kotlin.jvm.internal.Intrinsics;

public final class BrowserChromeClient extends android.webkit.WebChromeClient {
  public final InternalWebViewActivity activity;

  public BrowserChromeClient(InternalWebViewActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public final void onHideCustomView() {
    activity.exitCustomView(false);
  }

  @Override
  public final void onPermissionRequest(PermissionRequest request) {
    Intrinsics.checkNotNullParameter(request, "request");
    // Denying grants nothing, so pages get no camera, microphone or other protected resource
    // through this client.
    request.deny();
  }

  @Override
  public final void onProgressChanged(WebView view, int progress) {
    InternalWebViewActivity.setLoadProgress(activity, progress);
  }

  @Override
  public final void onReceivedTitle(WebView view, String t) {
    InternalWebViewActivity viewActivity = activity;
    // The title goes through the same normalization as typed URL input; a null result leaves the
    // previous title on screen.
    String internalText = InternalWebViewActivity.normalizeUrlInput(viewActivity, t);
    if (internalText != null) {
      viewActivity.titleView.setText(internalText);
    }
  }

  @Override
  public final void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
    // With no view to show, the callback is told at once that the custom view is hidden, and
    // nothing is added to the layout.
    if (view == null) {
      if (callback != null) callback.onCustomViewHidden();
      return;
    }
    InternalWebViewActivity viewActivity = activity;
    // Any custom view already showing is closed before the new callback and container replace the
    // stored ones.
    viewActivity.exitCustomView(true);
    viewActivity.customViewCallback = callback;
    FrameLayout container = new FrameLayout(viewActivity);
    // -16777216 is 0xFF000000, opaque black, which fills any area the custom view does not cover.
    container.setBackgroundColor(-16777216);
    container.addView(view, new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    viewActivity.rootLayout.addView(container);
    viewActivity.customViewContainer = container;
    // GONE removes the top bar and progress bar from layout while fullscreen.
    viewActivity.topBar.setVisibility(View.GONE);
    viewActivity.progressBar.setVisibility(View.GONE);
    viewActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    Window w = viewActivity.getWindow();
    View v = viewActivity.getWindow().getDecorView();
    u5.i keyboardController = new u5.i(v);
    // 按系统版本选择窗口栏控制实现
    int api = Build.VERSION.SDK_INT;
    o0.e_2 insetsController;
    // API 35 and up, 30 to 34, 26 to 29 and below 26 each get their own controller setup; the 30+
    // and pre-26 cases share a class and differ only in the last argument.
    if (api >= 35) {
      insetsController = new i1_2(w, keyboardController, 1);
    } else if (api >= 30) {
      insetsController = new g1_2(w, keyboardController, 1);
    } else if (api >= 26) {
      insetsController = new h1_2(w, keyboardController, 0);
    } else {
      insetsController = new g1_2(w, keyboardController, 0);
    }
    insetsController.B();
    insetsController.D();
    insetsController.z(false);
    insetsController.l(2);
  }
}
