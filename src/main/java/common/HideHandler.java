package common;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import player.control.TitleView;

/**
 * The title bar's clock on the main looper: message 5 refreshes the time and the battery icon and
 * comes back after REFRESH_MS, until the title removes it (on hide, lock and detach).
 */
public final class HideHandler extends Handler {
    public static final long REFRESH_MS = 10_000L;
    public final TitleView view;

    public HideHandler(TitleView view) {
        super(Looper.getMainLooper());
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != 5) {
            return;
        }
        TitleView.updateBatteryLevel(view);
        sendEmptyMessageDelayed(5, REFRESH_MS);
    }
}
