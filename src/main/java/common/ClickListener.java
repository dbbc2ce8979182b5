package common;

import android.view.View;

import player.control.TitleListener;
import player.control.TitleView;

/**
 * Click forwarding by kind; 5 is the title bar's back button, which goes to the title callback's
 * onBack (ignored while no callback is set).
 */
public final class ClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        // Kind 5 is the only one the title builds.
        TitleListener callback = ((TitleView) target).callback;
        if (callback != null) {
            callback.onBack();
        }
    }
}
