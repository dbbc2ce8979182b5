package app.player;

import android.widget.PopupWindow;

import app.danmaku.settings.DanmakuSettingsPopup;
import kotlin.jvm.functions.Function0;

/** PopupWindow dismiss 监听器 */
public final class PopupDismissAction implements PopupWindow.OnDismissListener {
    public final int kind;
    public final Object target;

    public PopupDismissAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onDismiss() {
        // Kind 0 expects a Function0 as target. Any other kind expects a DanmakuSettingsPopup and
        // clears its popup reference. A mismatched target throws ClassCastException.
        switch (kind) {
            case 0: ((Function0)target).invoke(); break;
            default: ((DanmakuSettingsPopup)target).popup = null; break;
        }
    }
}
