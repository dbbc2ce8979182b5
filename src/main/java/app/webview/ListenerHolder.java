/*
 * Back-press callback whose behaviour is picked by a kind code and a target object, both set by
 * the constructors. Each branch casts the target to the type its kind expects. Enablement is just
 * the active flag.
 */
package app.webview;

import h.k_2;

import java.util.concurrent.CopyOnWriteArrayList;

import app.danmaku.ActionClickListener;
import app.player.SpeedPanelPopup;
import com.elneto.mobile.MainActivity;

import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ListenerHolder implements androidx.activity.OnBackPressedCallback {
  public boolean active;

  public final CopyOnWriteArrayList listeners;

  public FunctionReferenceImpl handler;

  public Object target;

  public int kind;

  public ListenerHolder(boolean active) {
    super();
    this.active = active;
    listeners = new CopyOnWriteArrayList();
  }

  /**
   * Callbacks built this way start enabled.
   */
  public ListenerHolder(k_2 holder, int kind) {
    this(true);
    this.kind = kind;
    this.target = holder;
  }

  /**
   * Starts disabled, so a back press does not reach the speed panel until active is set to true.
   */
  public ListenerHolder(SpeedPanelPopup speedPanel) {
    this(false);
    kind = 4;
    target = speedPanel;
  }

  @Override
  public boolean isEnabled() {
    return active;
  }

  // Kind 5 is the main screen, 3 the scanner, 4 the speed panel, others (1) finish the activity.
  @Override
  public void handleOnBackPressed() {
    switch (kind) {
      // Order matters: a shown custom view closes first, then WebView history is walked back, and
      // only with no history is the task moved to the background, which leaves the activity alive
      // rather than finishing it.
      case 5: {
        MainActivity activity = (MainActivity) target;
        if (activity.dismissCustomView(true)) {
          return;
        }
        if (activity.webView != null && activity.webView.canGoBack()) {
          activity.webView.goBack();
          return;
        }
        activity.moveTaskToBack(true);
        return;
      }
      case 3:
        // A back press closes the scanner as its close button does.
        new ActionClickListener(1, target).onClick(null);
        return;
      case 4:
        ((SpeedPanelPopup) target).dismiss();
        return;
      default:
        ((k_2) target).finish();
    }
  }
}
