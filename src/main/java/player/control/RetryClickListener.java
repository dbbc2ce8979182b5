/*
 * Click handler for PrepareView buttons, choosing its behaviour by mode. Mode 0 hides the network
 * warning, allows playback on mobile networks in the shared PlayerConfig, and starts playback.
 * Mode 1 acts as back. Any other mode just starts playback. It reads PrepareView's controller and
 * callback when clicked, so both must be set beforehand.
 */
package player.control;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;

import app.scan.CallbackAdapter;
import player.VideoPlayer;
import app.media.core.PlayerConfig;
import app.player.StandardControllerView;
import app.playback.util.ActivityUtils;

public final class RetryClickListener implements View.OnClickListener {
    public final int mode;
    public final PrepareView owner;

    public RetryClickListener(PrepareView owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                PrepareView prepareView = owner;
                prepareView.netWarningLayout.setVisibility(View.GONE);
                // The flag is written to the object returned by PlayerConfig.getInstance, not to
                // this view.
                PlayerConfig.getInstance().playOnMobileNetwork = true;
                prepareView.controller.start();
                return;
            case 1:
                PrepareView prepareView2 = owner;
                Activity activity = ActivityUtils.findActivity(prepareView2.getContext());
                // Outside full screen, or when no Activity is found, back goes to the
                // titleCallback of the StandardControllerView behind the CallbackAdapter, if one
                // is set. In full screen it requests portrait and calls play instead.
                if (activity == null || !((VideoPlayer) prepareView2.controller.primary).isFullScreen()) {
                    TitleListener callback = ((StandardControllerView) ((CallbackAdapter) prepareView2.callback).target).titleCallback;
                    if (callback != null) {
                        callback.onBack();
                        return;
                    }
                    return;
                }
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                prepareView2.controller.play();
                return;
            default:
                owner.controller.start();
                return;
        }
    }
}
