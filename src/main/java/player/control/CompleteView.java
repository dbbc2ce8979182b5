/*
 * Overlay that appears only while the player reports play state 5, offering a replay button and a
 * button that leaves full screen. Both clicks go to CompleteViewClickListener, with action codes 0
 * and 1. attach must supply the MultiHandler before any orientation callback or click, because
 * those paths cast its primary to VideoPlayer and its secondary to ControllerView. Orientation
 * callbacks move the exit button away from a display cutout, based on the activity's requested
 * orientation.
 */
package player.control;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baipiaozhe.R;

import controller.ControlComponent;
import controller.ControllerView;
import player.VideoPlayer;
import app.media.core.MultiHandler;
import app.playback.util.ActivityUtils;

public final class CompleteView extends FrameLayout implements ControlComponent {
    public MultiHandler controller;
    public final ImageView stopFullscreenButton;

    public CompleteView(Context context) {
        super(context);
        // Starts hidden; only onPlayStateChanged makes it visible.
        setVisibility(View.GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.dkplayer_layout_complete_view, this, true);
        findViewById(R.id.iv_replay).setOnClickListener(new CompleteViewClickListener(this, 0));
        this.stopFullscreenButton = (ImageView) findViewById(R.id.stop_fullscreen);
        this.stopFullscreenButton.setOnClickListener(new CompleteViewClickListener(this, 1));
        // Being clickable, the overlay consumes taps that land on it, so they never reach the
        // views beneath it.
        setClickable(true);
    }

    @Override // controller.ControlComponent
    public final void onPlayStateChanged(int playState) {
        // Any state other than 5 hides the overlay again; bringToFront keeps it above the sibling
        // components in the shared parent.
        if (playState == 5) {
            setVisibility(View.VISIBLE);
            bringToFront();
        } else {
            setVisibility(View.GONE);
        }
    }

    @Override // controller.ControlComponent
    public final void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    public final void attach(MultiHandler controlWrapper) {
        this.controller = controlWrapper;
    }

    @Override // controller.ControlComponent
    public final void onLockStateChanged(boolean isLocked) {
    }

    @Override // controller.ControlComponent
    public final void onPlayerStateChanged(int orientation) {
        // This method only makes the button visible, for code 11; every other code leaves its
        // visibility as it was.
        if (orientation == 11) {
            this.stopFullscreenButton.setVisibility(View.VISIBLE);
        }
        Activity activity = ActivityUtils.findActivity(getContext());
        // Margins change only when an Activity can be found from the context and the controller
        // view reports a cutout.
        if (activity == null || !((ControllerView) controller.secondary).hasCutout()) {
            return;
        }
        int requestedOrientation = activity.getRequestedOrientation();
        int cutoutHeight = ((ControllerView) controller.secondary).getCutoutHeight();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.stopFullscreenButton.getLayoutParams();
        // Requested orientation 1 is portrait: full screen gets a 40 px top margin and anything
        // else gets none. Orientations 0 and 8, landscape and reverse landscape, both shift the
        // button right by the cutout height and down by 20 px. All values are raw pixels and are
        // not scaled by density.
        if (requestedOrientation == 1) {
            VideoPlayer videoPlayer = (VideoPlayer) controller.primary;
            if (videoPlayer.isFullScreen()) {
                layoutParams.setMargins(0, 40, 0, 0);
            } else {
                layoutParams.setMargins(0, 0, 0, 0);
            }
        } else if (requestedOrientation == 0) {
            layoutParams.setMargins(cutoutHeight, 20, 0, 0);
        } else if (requestedOrientation == 8) {
            layoutParams.setMargins(cutoutHeight, 20, 0, 0);
        }
    }

    @Override // controller.ControlComponent
    public final void setProgress(int duration, int position) {
    }

    @Override // controller.ControlComponent
    public View getView() {
        return this;
    }

    public void setCallback(CompleteCallback callback) {
    }
}
