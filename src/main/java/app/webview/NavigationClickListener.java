/*
 * Click handler for the in-app browser's controls, with one instance per button and the action
 * code picking close, back, forward or open-externally.
 */
package app.webview;

import android.view.View;


import com.elneto.mobile.browser.InternalWebViewActivity;
import kotlin.text.StringsKt;

public final class NavigationClickListener implements View.OnClickListener {
  // 0 关闭页面，1 后退，2 前进，其余在外部打开当前页面
  public final int action;
  public final InternalWebViewActivity activity;

  public NavigationClickListener(InternalWebViewActivity activity, int action) {
    this.action = action;
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    switch (action) {
      case 0: { 
        final InternalWebViewActivity this$0 = activity;
        this$0.finish();

        break;
      }
      case 1: { 
        final InternalWebViewActivity this$0 = activity;
        // Back and forward do nothing when the WebView history has no entry in that direction.
        if (this$0.webView.canGoBack()) this$0.webView.goBack();

        break;
      }
      case 2: { 
        final InternalWebViewActivity this$0 = activity;
        if (this$0.webView.canGoForward()) this$0.webView.goForward();

        break;
      }
      default: { 
        final InternalWebViewActivity this$0 = activity;
        // PageNavigationClient overwrites initialUrl on each page start and finish, so it usually
        // names the page on screen; currentUrl is used only while initialUrl is blank.
        String target = StringsKt.isBlank(this$0.initialUrl) ? this$0.currentUrl : this$0.initialUrl;
        this$0.openInExternalApp(target);

        break;
      }
    }
  }
}
