package player;

import android.view.View;

import com.elneto.mobile.player.CopiedVodMoreViewFullScreen;

import app.media.core.MultiHandler;
import app.player.MoreMenuPopup;

/**
 * Clicks of the more panel's options. 0 toggles the picture-in-picture switch and reports it to
 * the popup's auto-PiP setter, 1 toggles the accelerate switch, 2 and 3 open the skip start and
 * skip end picker with the value shown.
 */
public final class OptionClickListener implements View.OnClickListener {
    public final CopiedVodMoreViewFullScreen screen;
    public final int kind;

    public OptionClickListener(CopiedVodMoreViewFullScreen screen, int kind) {
        this.screen = screen;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        CopiedVodMoreViewFullScreen screen = this.screen;
        switch (kind) {
            case 0: {
                boolean open = !Boolean.TRUE.equals(screen.isOpen);
                screen.setIsOpen(open);
                if (screen.callback != null) {
                    ((MoreMenuPopup) ((MultiHandler) screen.callback).secondary).onChangeCallback.invoke(open);
                }
                return;
            }
            case 1:
                screen.setIsAccelerate(!Boolean.TRUE.equals(screen.isAccelerate));
                return;
            case 2:
                if (screen.skipClickCallback != null) {
                    screen.skipClickCallback.onPopupDismiss(Boolean.TRUE, screen.skipStartValueText.getText().toString());
                }
                return;
            default:
                if (screen.skipClickCallback != null) {
                    screen.skipClickCallback.onPopupDismiss(Boolean.FALSE, screen.skipEndValueText.getText().toString());
                }
        }
    }
}
