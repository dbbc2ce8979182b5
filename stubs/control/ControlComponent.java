// Stand-in for DKVideoPlayer xyz.doikki.videoplayer.controller.IControlComponent (renamed control.ControlComponent; attach is bindControl(ControlWrapper)).
// Implementers use two naming sets; each DK callback hands on to its alias, so either set receives it.
package control;

import android.view.View;
import android.view.animation.Animation;

public interface ControlComponent {
    View getView();

    default void onVisibilityChanged(boolean isVisible, Animation anim) {
        onAnimationEvent(isVisible, anim);
    }

    default void onAnimationEvent(boolean isVisible, Animation anim) {
    }

    default void onPlayStateChanged(int playState) {
        onStateChanged(playState);
    }

    default void onStateChanged(int playState) {
    }

    /** DK onPlayerStateChanged. */
    default void onPlayerModeChanged(int playerState) {
        onSeekStart(playerState);
    }

    default void onSeekStart(int playerState) {
    }

    /** DK setProgress(duration, position). */
    default void onProgressChanged(int duration, int position) {
        onProgress(duration, position);
    }

    default void onProgress(int duration, int position) {
    }

    default void onLockStateChanged(boolean isLocked) {
        onVisibilityChanged(isLocked);
    }

    default void onVisibilityChanged(boolean isLocked) {
    }
}
