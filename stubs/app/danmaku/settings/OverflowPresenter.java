// Stand-in for androidx.appcompat.widget.ActionMenuPresenter (renamed app.danmaku.settings.OverflowPresenter): shows the
// overflow items of a menu in a popup anchored to the overflow button.
package app.danmaku.settings;

import android.view.View;
import android.widget.PopupMenu;

public final class OverflowPresenter {
    public View overflowButton;
    public PopupMenu overflowPopup;

    /** showOverflowMenu: false when there is no overflow popup to show. */
    public boolean showOverflow() {
        if (overflowButton == null || overflowPopup == null) {
            return false;
        }
        overflowPopup.show();
        return true;
    }
}
