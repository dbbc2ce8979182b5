/*
 * Click handler for CompleteView's two buttons, choosing its behaviour from the action code it was
 * built with: 0 for the replay button, and any other value for the exit-fullscreen button. The
 * exit action returns a full-screen player to portrait and resumes playback. It reads the view's
 * controller field at click time, so CompleteView.attach must run first.
 */
package player.control;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;

import player.VideoPlayer;
import app.playback.util.ActivityUtils;

public final class CompleteViewClickListener implements View.OnClickListener {
    public final int action;
    public final CompleteView completeView;

    public CompleteViewClickListener(CompleteView completeView, int action) {
        this.action = action;
        this.completeView = completeView;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                // Replay always ends in a NullPointerException
                throw null;
            default:
                CompleteView completeView = this.completeView;
                // Outside full screen the click does nothing
                if (!((VideoPlayer) completeView.controller.primary).isFullScreen()) {
                    return;
                }
                Activity activity = ActivityUtils.findActivity(completeView.getContext());
                // Nothing happens when no Activity is reachable from the view's context or the
                // activity is already finishing.
                if (activity != null && !activity.isFinishing()) {
                    // The screen drops back to portrait before playback resumes.
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    completeView.controller.play();
                }
                return;
        }
    }
}
