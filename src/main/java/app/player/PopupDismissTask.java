/*
 * Each branch dismisses a popup only when its field is non-null and then clears that field on the
 * MoreMenuPopup, so a later run or dismiss listener finds nothing left to close.
 */
package app.player;

import android.widget.PopupWindow;

/**
 * Runnable that closes the popups held by a MoreMenuPopup. Variant 0 closes only the last popup; any
 * other variant also closes the main popup.
 */
public final class PopupDismissTask implements Runnable {
    public final int variant;
    public final MoreMenuPopup controller;

    public PopupDismissTask(MoreMenuPopup controller, int variant) {
        this.variant = variant;
        this.controller = controller;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.variant) {
            case 0:
                MoreMenuPopup handle = this.controller;
                PopupWindow lastPopup = handle.lastPopupWindow;
                if (lastPopup != null) {
                    lastPopup.dismiss();
                }
                // Cleared even when it was already null, so the controller ends in the same state
                // whether or not a popup was open.
                handle.lastPopupWindow = null;
                return;
            default:
                MoreMenuPopup handle2 = this.controller;
                PopupWindow lastPopup2 = handle2.lastPopupWindow;
                if (lastPopup2 != null) {
                    lastPopup2.dismiss();
                }
                handle2.lastPopupWindow = null;
                PopupWindow popup = handle2.popupWindow;
                if (popup != null) {
                    popup.dismiss();
                }
                handle2.popupWindow = null;
                return;
        }
    }
}
