/*
 * Dismiss listener whose kind selects the cleanup when a PopupWindow closes. Kind 0 tears down a
 * MoreMenuPopup's main menu and passes the more view's doublePlaySpeed to onSeekCallback; kind 1
 * clears a secondary popup's pending seek and drag state; any other kind hides the soft keyboard
 * for an activity's frame. Each branch casts owner and anchor, so their types must match the kind.
 */
package app.player;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.elneto.mobile.player.CopiedVodMoreViewFullScreen;

import h.k_2;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final int kind;
    public final Object owner;
    public final View anchor;

    public PopupDismissListener(Object owner, View anchor, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.anchor = anchor;
    }

    @Override // android.widget.PopupWindow.OnDismissListener
    public final void onDismiss() {
        switch (this.kind) {
            case 0:
                MoreMenuPopup handle = (MoreMenuPopup) this.owner;
                CopiedVodMoreViewFullScreen screen = (CopiedVodMoreViewFullScreen) this.anchor;
                handle.cancelAutoHide();
                // Drag is finished and the child popup closed before the references are cleared,
                // so nothing is left open after the menu goes.
                handle.finishDrag(null);
                PopupWindow lastPopup = handle.lastPopupWindow;
                if (lastPopup != null) {
                    lastPopup.dismiss();
                }
                handle.lastPopupWindow = null;
                handle.onSeekCallback.invoke((double) screen.doublePlaySpeed);
                handle.moreView = null;
                handle.popupWindow = null;
                return;
            case 1:
                MoreMenuPopup handle2 = (MoreMenuPopup) this.owner;
                ValueDispatchTask pendingSeek = handle2.pendingSeek;
                if (pendingSeek != null) {
                    // Removing the posted seek task from the anchor keeps it from running after
                    // the popup has closed.
                    this.anchor.removeCallbacks(pendingSeek);
                }
                handle2.pendingSeek = null;
                handle2.pendingView = null;
                handle2.finishDrag(null);
                handle2.lastPopupWindow = null;
                return;
            default:
                k_2 activity2 = (k_2) this.owner;
                View source = (FrameLayout) this.anchor;
                Object systemService = activity2.getSystemService(Context.INPUT_METHOD_SERVICE);
                InputMethodManager manager = null;
                // If the service is not an InputMethodManager, the keyboard is left as it is.
                if (systemService instanceof InputMethodManager) {
                    manager = (InputMethodManager) systemService;
                }
                if (manager != null) {
                    manager.hideSoftInputFromWindow(source.getWindowToken(), 0);
                    return;
                }
                return;
        }
    }
}
