// Stand-in for androidx.appcompat.app.AppCompatDelegateImpl (renamed appdelegate.ActivityDelegate): its action-mode state.
package appdelegate;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.Window;
import android.widget.PopupWindow;

public class ActivityDelegate {
    public Window window;
    public ViewGroup subDecor;
    public Object actionMode;
    public View actionModeView;
    public PopupWindow actionModePopup;
    public Runnable showActionModePopup;
    public ViewPropertyAnimator fadeAnim;

    public void onActionModeChanged() {
    }
}
