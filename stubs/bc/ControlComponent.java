// Stand-in for DKVideoPlayer xyz.doikki.videoplayer.controller.IControlComponent (renamed bc.ControlComponent; attach is bindController(ControlWrapper), called by the controller).
package bc;

import android.view.View;
import android.view.animation.Animation;

public interface ControlComponent {
    View getView();

    void onVisibilityChanged(boolean isVisible, Animation anim);

    void onPlayStateChanged(int playState);

    /** onPlayerStateChanged (player state: normal / full screen / tiny). */
    void onOrientationChanged(int playerState);

    /** setProgress(duration, position). */
    void onProgressChanged(int duration, int position);

    void onLockStateChanged(boolean isLocked);
}
