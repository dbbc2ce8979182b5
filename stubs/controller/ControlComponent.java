// Stand-in for DKVideoPlayer xyz.doikki.videoplayer.controller.IControlComponent (renamed controller.ControlComponent; attach is bindPlayer(ControlWrapper)).
package controller;

import android.view.View;
import android.view.animation.Animation;

public interface ControlComponent {
    View getView();

    /** DK onVisibilityChanged. */
    void setControlsVisible(boolean isVisible, Animation anim);

    /** DK onPlayStateChanged (this fork's name for the play-state callback). */
    void onPlayerStateChanged(int playState);

    /** DK onPlayerStateChanged (player state). */
    void onScreenModeChanged(int playerState);

    /** DK setProgress(duration, position). */
    void onProgressUpdate(int duration, int position);

    void onLockStateChanged(boolean isLocked);
}
