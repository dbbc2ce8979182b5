package app.dispatch;

import android.view.View;

import app.player.MoreMenuPopup;
import com.elneto.mobile.player.CopiedVodMoreViewFullScreen;

/**
 * Posted 1 s after the more popup is shown: while the same popup view is still up, hides the
 * system bars its window brought back (the popup's immersive listener) and clears the task.
 */
public final class AutoHideRunnable implements Runnable {
    public final MoreMenuPopup popup;
    public final View root;
    public final CopiedVodMoreViewFullScreen moreView;

    public AutoHideRunnable(MoreMenuPopup popup, View root, CopiedVodMoreViewFullScreen moreView) {
        this.popup = popup;
        this.root = root;
        this.moreView = moreView;
    }

    @Override
    public final void run() {
        if (popup.autoHideTask != this || popup.moreView != moreView) {
            return;
        }
        popup.autoHideTask = null;
        popup.autoHideView = null;
        popup.showListener.invoke(root);
    }
}
